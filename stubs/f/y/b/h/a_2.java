// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): PlayerControl, what
// StarrySky.with() (f.y.b.e_2.d()) returns. A play queue over android.media.MediaPlayer; the configured interceptors
// run before each song. Repeat modes (h): 100 plays the queue in order (wrapping round when isLoop), 200 repeats the
// song, 300 shuffles. Every song plays on one audio session, as on StarrySky's one long-lived player.
package f.y.b.h;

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

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import f.y.b.k.d_2;
import f.y.b.m.m_2;

public class a_2 {

    private static final int NOTIFICATION_ID = 0x5354;
    private static final String CHANNEL = "playback";

    private final List<SongInfo> queue = new ArrayList<>();
    private final Map<String, f.y.b.c> listeners = new LinkedHashMap<>();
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

    /** playMusic: the list becomes the queue and the song at index plays. */
    public void e(List<SongInfo> songs, int index) {
        queue.clear();
        queue.addAll(songs);
        play(index);
    }

    /** playMusicByInfo: plays the song, adding it to the end of the queue if it isn't there. */
    public void c(SongInfo song) {
        int i = queue.indexOf(song);
        if (i < 0) {
            queue.add(song);
            i = queue.size() - 1;
        }
        play(i);
    }

    /** addSongInfo: adds the song to the end of the queue. */
    public void l(SongInfo song) {
        if (!queue.contains(song)) {
            queue.add(song);
        }
    }

    /** updatePlayList: the list becomes the queue; the current song goes on playing, then the list plays on from the
     *  song after it (from its start when the current song isn't in it). */
    public void f(List<SongInfo> songs) {
        queue.clear();
        queue.addAll(songs);
        index = queue.indexOf(current);
    }

    /** getPlayList */
    public List<SongInfo> n() {
        return new ArrayList<>(queue);
    }

    /** getNowPlayingIndex */
    public int o() {
        return index;
    }

    /** getNowPlayingSongInfo: the song loaded last (null before the first). */
    public SongInfo q() {
        return current;
    }

    /** getNowPlayingSongId */
    public String s() {
        return current != null ? current.b : null;
    }

    /** pauseMusic */
    public void r() {
        if (isPlaying()) {
            player.pause();
            dispatch(m_2.PAUSE, current, 0, null);
        }
    }

    /** restoreMusic: resumes; with nothing loaded, plays the current song again. */
    public void m() {
        if (prepared && !player.isPlaying()) {
            player.start();
            applySpeed();
            dispatch(m_2.PLAYING, current, 0, null);
        } else if (!prepared && !loading) {
            if (current != null) {
                c(current);
            } else {
                play(Math.max(index, 0));
            }
        }
    }

    /** stopMusic: stops and unloads the song; the queue stays. */
    public void d() {
        if (player != null) {
            releasePlayer();
            dispatch(m_2.STOP, current, 0, null);
        }
    }

    /** setRepeatMode */
    public void h(int mode, boolean isLoop) {
        repeatMode = mode;
        loop = isLoop;
    }

    /** isSkipToNextEnabled */
    public boolean g() {
        return !queue.isEmpty() && (repeatMode != 100 || loop || index < queue.size() - 1);
    }

    /** isSkipToPreviousEnabled */
    public boolean t() {
        return !queue.isEmpty() && (repeatMode != 100 || loop || index > 0);
    }

    /** skipToNext */
    public void j() {
        if (queue.isEmpty()) {
            return;
        }
        play(repeatMode == 300 ? randomIndex() : (index + 1) % queue.size());
    }

    /** skipToPrevious */
    public void w() {
        if (queue.isEmpty()) {
            return;
        }
        play(repeatMode == 300 ? randomIndex() : index <= 0 ? queue.size() - 1 : index - 1);
    }

    /** isPaused */
    public boolean v() {
        return prepared && m_2.PAUSE.equals(stage);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** getPlayingPosition, ms */
    public long z() {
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

    /** onDerailleur: sets the playback speed; with refer true the value multiplies the current speed. */
    public void b(boolean refer, float multiple) {
        speed = refer ? speed * multiple : multiple;
        applySpeed();
    }

    /** addPlayerEventListener: a later listener with the same tag replaces the earlier one. */
    public void p(f.y.b.c listener, String tag) {
        listeners.put(tag, listener);
    }

    /** removePlayerEventListener */
    public void y(String tag) {
        listeners.remove(tag);
    }

    /** The listeners bound to a lifecycle. */
    public Observers k() {
        return observers;
    }

    private void play(int i) {
        if (i < 0 || i >= queue.size()) {
            return;
        }
        index = i;
        loading = true;
        pendingSeek = -1;
        f.y.b.f_2 config = f.y.b.e_2.c;
        List<f.y.b.k.e_2> interceptors = config != null ? config.interceptors : Collections.<f.y.b.k.e_2>emptyList();
        d_2.run(interceptors, queue.get(i), request.incrementAndGet(), events);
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
            player.setDataSource(song.c);
        } catch (Exception error) {
            loading = false;
            releasePlayer();
            dispatch(m_2.ERROR, song, MediaPlayer.MEDIA_ERROR_UNKNOWN, error.getMessage());
            return;
        }
        dispatch(m_2.BUFFERING, song, 0, null);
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
        m_2 event = new m_2(song, newStage);
        for (f.y.b.c listener : new ArrayList<>(listeners.values())) {
            listener.a(event);
        }
        observers.dispatch(newStage, song, errorCode, message);
        showNotification(newStage, song);
    }

    /** The notification that MyApp's config asks for: title and artist, cover, and a tap opens the target activity. */
    private void showNotification(String newStage, final SongInfo song) {
        f.y.b.f_2 config = f.y.b.e_2.c;
        final Context context = f.y.a.c.b;
        if (config == null || !config.isOpenNotification || context == null) {
            return;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean playing = m_2.PLAYING.equals(newStage);
        if (!playing && !m_2.PAUSE.equals(newStage)) {
            if (!m_2.BUFFERING.equals(newStage)) {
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
        builder.setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(song.d)
                .setContentText(song.e)
                .setOngoing(playing);
        if (config.notificationConfig != null && config.notificationConfig.targetClass != null) {
            Intent intent = new Intent().setClassName(context, config.notificationConfig.targetClass)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        if (config.imageLoader != null && !TextUtils.isEmpty(song.f_4)) {
            final String shownStage = newStage;
            config.imageLoader.a(context, song.f_4, new f.y.b.j.c() {
                @Override
                public void a(Bitmap bitmap) {
                    if (song == current && shownStage.equals(stage)) {
                        manager.notify(NOTIFICATION_ID, builder.setLargeIcon(bitmap).build());
                    }
                }

                @Override
                public void b(Drawable errorDrawable) {
                }
            });
        }
    }

    /** Registered through k().e(owner, listener): the listener hears each stage until its owner is destroyed. */
    public class Observers {

        private final List<f.y.b.a_2> observers = new ArrayList<>();

        public void e(LifecycleOwner owner, final f.y.b.a_2 listener) {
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
            for (f.y.b.a_2 listener : new ArrayList<>(observers)) {
                switch (newStage) {
                    case m_2.PLAYING:
                        listener.f();
                        break;
                    case m_2.PAUSE:
                        listener.e();
                        break;
                    case m_2.STOP:
                        listener.b();
                        break;
                    case m_2.BUFFERING:
                        listener.g();
                        break;
                    case m_2.COMPLETION:
                        listener.d(song);
                        break;
                    case m_2.ERROR:
                        listener.c(errorCode, message);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private class Events implements d_2.Outcome, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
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
            if (reason instanceof f.y.b.i.a_2) {
                index = queue.indexOf(current);
            } else {
                dispatch(m_2.ERROR, song, MediaPlayer.MEDIA_ERROR_UNKNOWN, reason.getMessage());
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
            dispatch(m_2.PLAYING, current, 0, null);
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
                dispatch(m_2.COMPLETION, current, 0, null);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp != player) {
                return true;
            }
            loading = false;
            releasePlayer();
            dispatch(m_2.ERROR, current, what, "MediaPlayer error " + what + "/" + extra);
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mp == player && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                dispatch(m_2.BUFFERING, current, 0, null);
            } else if (mp == player && what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mp.isPlaying()) {
                dispatch(m_2.PLAYING, current, 0, null);
            }
            return false;
        }
    }
}
