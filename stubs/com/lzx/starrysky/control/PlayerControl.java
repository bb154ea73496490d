// Stand-in for the StarrySky music library (com.lzx.starrysky): PlayerControl, what
// StarrySky.with() returns. A play queue over android.media.MediaPlayer; the configured interceptors
// run before each song. Repeat modes (setRepeatMode): 100 plays the queue in order (wrapping round when isLoop), 200 repeats the
// song, 300 shuffles. Every song plays on one audio session, as on StarrySky's one long-lived player.
package com.lzx.starrysky.control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lzx.basecode.KtPreferences;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.PlayerEventObserver;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import com.lzx.starrysky.imageloader.ImageLoaderCallBack;
import com.lzx.starrysky.intercept.InterceptorService;
import com.lzx.starrysky.intercept.SilentInterruptException;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;
import com.lzx.starrysky.playback.PlaybackStage;

public class PlayerControl {

    private static final int NOTIFICATION_ID = 0x5354;
    private static final String CHANNEL = "playback";

    private final List<SongInfo> queue = new ArrayList<>();
    private final Map<String, OnPlayerEventListener> listeners = new LinkedHashMap<>();
    private final Observers observers = new Observers();
    private final Random random = new Random();
    private final AtomicInteger request = new AtomicInteger();
    private final Events events = new Events();
    private int index = -1;
    private volatile SongInfo current;
    private MediaPlayer player;
    private boolean prepared;
    private boolean loading;
    private String stage;
    private int repeatMode = 100;
    private boolean loop;
    private float speed = 1f;
    private float playerSpeed = 1f;
    private long pendingSeek = -1;
    private int audioSession;

    /** The list becomes the queue and the song at index plays. */
    public void playMusic(List<SongInfo> songs, int index) {
        queue.clear();
        queue.addAll(songs);
        play(index);
    }

    /** Plays the song, adding it to the end of the queue if it isn't there. */
    public void playMusicByInfo(SongInfo song) {
        int i = queue.indexOf(song);
        if (i < 0) {
            queue.add(song);
            i = queue.size() - 1;
        }
        play(i);
    }

    /** Adds the song to the end of the queue. */
    public void addSongInfo(SongInfo song) {
        if (!queue.contains(song)) {
            queue.add(song);
        }
    }

    /** The list becomes the queue; the current song goes on playing, then the list plays on from the
     *  song after it (from its start when the current song isn't in it). */
    public void updatePlayList(List<SongInfo> songs) {
        queue.clear();
        queue.addAll(songs);
        index = queue.indexOf(current);
    }

    public List<SongInfo> getPlayList() {
        return new ArrayList<>(queue);
    }

    public int getNowPlayingIndex() {
        return index;
    }

    /** The song loaded last (null before the first). */
    public SongInfo getNowPlayingSongInfo() {
        return current;
    }

    public String getNowPlayingSongId() {
        return current != null ? current.songId : null;
    }

    public void pauseMusic() {
        if (isPlaying()) {
            player.pause();
            dispatch(PlaybackStage.PAUSE, current, 0, null);
        }
    }

    /** Resumes; with nothing loaded, plays the current song again. */
    public void restoreMusic() {
        if (prepared && !player.isPlaying()) {
            player.start();
            applySpeed();
            dispatch(PlaybackStage.PLAYING, current, 0, null);
        } else if (!prepared && !loading) {
            if (current != null) {
                playMusicByInfo(current);
            } else {
                play(Math.max(index, 0));
            }
        }
    }

    /** Stops and unloads the song; the queue stays. */
    public void stopMusic() {
        if (player != null) {
            releasePlayer();
            dispatch(PlaybackStage.STOP, current, 0, null);
        }
    }

    public void setRepeatMode(int mode, boolean isLoop) {
        repeatMode = mode;
        loop = isLoop;
    }

    public boolean isSkipToNextEnabled() {
        return !queue.isEmpty() && (repeatMode != 100 || loop || index < queue.size() - 1);
    }

    public boolean isSkipToPreviousEnabled() {
        return !queue.isEmpty() && (repeatMode != 100 || loop || index > 0);
    }

    public void skipToNext() {
        if (queue.isEmpty()) {
            return;
        }
        play(repeatMode == 300 ? randomIndex() : (index + 1) % queue.size());
    }

    public void skipToPrevious() {
        if (queue.isEmpty()) {
            return;
        }
        play(repeatMode == 300 ? randomIndex() : index <= 0 ? queue.size() - 1 : index - 1);
    }

    public boolean isPaused() {
        return prepared && PlaybackStage.PAUSE.equals(stage);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** The position in the song, ms. */
    public long getPlayingPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /** Seeks the loaded song, or the one about to load. */
    public void seekTo(long position) {
        if (prepared && !loading) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    /** The one audio session that every song plays on (0 before the first). */
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : audioSession;
    }

    /** Sets the playback speed; with refer true the value multiplies the current speed. */
    public void onDerailleur(boolean refer, float multiple) {
        speed = refer ? speed * multiple : multiple;
        applySpeed();
    }

    /** A later listener with the same tag replaces the earlier one. */
    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        listeners.put(tag, listener);
    }

    public void removePlayerEventListener(String tag) {
        listeners.remove(tag);
    }

    /** The listeners bound to a lifecycle. */
    public Observers playbackState() {
        return observers;
    }

    private void play(int i) {
        if (i < 0 || i >= queue.size()) {
            return;
        }
        index = i;
        loading = true;
        pendingSeek = -1;
        StarrySkyConfig config = StarrySky.config;
        List<StarrySkyInterceptor> interceptors = config != null ? config.interceptors : Collections.<StarrySkyInterceptor>emptyList();
        InterceptorService.doInterceptions(interceptors, queue.get(i), request.incrementAndGet(), events);
    }

    private void start(SongInfo song) {
        releasePlayer();
        current = song;
        index = queue.indexOf(song);
        player = new MediaPlayer();
        if (audioSession == 0) {
            audioSession = player.getAudioSessionId();
        } else {
            player.setAudioSessionId(audioSession);
        }
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(events);
        player.setOnCompletionListener(events);
        player.setOnErrorListener(events);
        player.setOnInfoListener(events);
        try {
            player.setDataSource(song.songUrl);
        } catch (Exception error) {
            loading = false;
            releasePlayer();
            dispatch(PlaybackStage.ERROR, song, MediaPlayer.MEDIA_ERROR_UNKNOWN, error.getMessage());
            return;
        }
        dispatch(PlaybackStage.BUFFERING, song, 0, null);
        player.prepareAsync();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playerSpeed = 1f;
    }

    /**
     * In this stub the speed reaches MediaPlayer only while playing and only on API 23 and up;
     * below that it is stored but never heard, whereas StarrySky's ExoPlayer-based player changes
     * speed on older versions too.
     */
    private void applySpeed() {
        if (isPlaying() && speed != playerSpeed && Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            playerSpeed = speed;
        }
    }

    private int randomIndex() {
        if (queue.size() < 2) {
            return 0;
        }
        int i = random.nextInt(queue.size() - 1);
        return i >= index ? i + 1 : i;
    }

    private void dispatch(String newStage, SongInfo song, int errorCode, String message) {
        stage = newStage;
        PlaybackStage event = new PlaybackStage(song, newStage);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners.values())) {
            listener.onPlaybackStageChange(event);
        }
        observers.dispatch(newStage, song, errorCode, message);
        showNotification(newStage, song);
    }

    /** The notification that MyApp's config asks for: title and artist, cover, and a tap opens the target activity. */
    private void showNotification(String newStage, final SongInfo song) {
        StarrySkyConfig config = StarrySky.config;
        final Context context = KtPreferences.context;
        if (config == null || !config.isOpenNotification || context == null) {
            return;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean playing = PlaybackStage.PLAYING.equals(newStage);
        if (!playing && !PlaybackStage.PAUSE.equals(newStage)) {
            if (!PlaybackStage.BUFFERING.equals(newStage)) {
                manager.cancel(NOTIFICATION_ID);
            }
            return;
        }
        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Playback", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // This stub's notification shows only title, artist, cover and a tap target, without the
        // previous, play/pause and next buttons that StarrySky's notification offers.
        builder.setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(song.songName)
                .setContentText(song.artist)
                .setOngoing(playing);
        if (config.notificationConfig != null && config.notificationConfig.targetClass != null) {
            Intent intent = new Intent().setClassName(context, config.notificationConfig.targetClass)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        if (config.imageLoader != null && !TextUtils.isEmpty(song.songCover)) {
            final String shownStage = newStage;
            config.imageLoader.loadImage(context, song.songCover, new ImageLoaderCallBack() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (song == current && shownStage.equals(stage)) {
                        manager.notify(NOTIFICATION_ID, builder.setLargeIcon(bitmap).build());
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }
            });
        }
    }

    /** Registered through playbackState().observe(owner, listener): the listener hears each stage until its owner is destroyed. */
    public class Observers {

        private final List<PlayerEventObserver> observers = new ArrayList<>();

        public void observe(LifecycleOwner owner, final PlayerEventObserver listener) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            observers.add(listener);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        observers.remove(listener);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        void dispatch(String newStage, SongInfo song, int errorCode, String message) {
            for (PlayerEventObserver listener : new ArrayList<>(observers)) {
                switch (newStage) {
                    case PlaybackStage.PLAYING:
                        listener.onPlayerStart();
                        break;
                    case PlaybackStage.PAUSE:
                        listener.onPlayerPause();
                        break;
                    case PlaybackStage.STOP:
                        listener.onPlayerStop();
                        break;
                    case PlaybackStage.BUFFERING:
                        listener.onBuffering();
                        break;
                    case PlaybackStage.IDEA:
                        listener.onPlayCompletion(song);
                        break;
                    case PlaybackStage.ERROR:
                        listener.onError(errorCode, message);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private class Events implements InterceptorService.Outcome, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        @Override
        public void proceed(SongInfo song, int req) {
            if (req == request.get()) {
                start(song);
            }
        }

        @Override
        public void stop(SongInfo song, Throwable reason, int req) {
            if (req != request.get()) {
                return;
            }
            loading = false;
            if (reason instanceof SilentInterruptException) {
                index = queue.indexOf(current);
            } else {
                dispatch(PlaybackStage.ERROR, song, MediaPlayer.MEDIA_ERROR_UNKNOWN, reason.getMessage());
            }
        }

        @Override
        public boolean isStale(int req) {
            return req != request.get();
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != player) {
                return;
            }
            prepared = true;
            loading = false;
            if (pendingSeek >= 0) {
                mp.seekTo((int) pendingSeek);
                pendingSeek = -1;
            }
            mp.start();
            applySpeed();
            dispatch(PlaybackStage.PLAYING, current, 0, null);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp != player) {
                return;
            }
            if (repeatMode == 200) {
                mp.start();
            } else if (repeatMode == 300 && queue.size() > 0) {
                play(randomIndex());
            } else if (index + 1 < queue.size()) {
                play(index + 1);
            } else if (loop && queue.size() > 0) {
                play(0);
            } else {
                dispatch(PlaybackStage.IDEA, current, 0, null);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp != player) {
                return true;
            }
            loading = false;
            releasePlayer();
            dispatch(PlaybackStage.ERROR, current, what, "MediaPlayer error " + what + "/" + extra);
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mp == player && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                dispatch(PlaybackStage.BUFFERING, current, 0, null);
            } else if (mp == player && what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mp.isPlaying()) {
                dispatch(PlaybackStage.PLAYING, current, 0, null);
            }
            return false;
        }
    }
}
