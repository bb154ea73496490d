/*
 * A lazily created singleton that drives a floating playback bubble (FloatingPlayer) from
 * StarrySky player state. toggleOverlay(true) places and shows the bubble, then subscribes
 * playbackListener to StarrySky and this object to EventBus. toggleOverlay(false), or a REMOVED
 * state change, undoes those steps. While the bubble is shown, playback stage changes and sticky
 * PlayerStateEvents update the play/pause icons, cover rotation and progress, and a
 * TimerTaskManager refreshes progress through ProgressNotifier. appContext must be set before the
 * first getInstance call, and the bubble position is saved to SharedPreferences whenever it moves.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.ad.StringCipher;
import app.event.PlayerStateEvent;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import floatwindow.FloatingPlayer;
import floatwindow.FloatingWindowManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MusicPlayerManager implements FloatingPlayer.FloatingPlayerListener, FloatingPlayer.FloatingPlayerControls {

    /**
     * Must be assigned before the first getInstance call, because the constructor, resource
     * lookups and Glide requests all read it.
     */
    public static Context appContext;

    /**
     * SharedPreferences keys for the saved bubble position. onPositionChanged writes them and
     * toggleOverlay reads them.
     */
    public static final String posXKey = StringCipher.decrypt("");
    public static final String posYKey = StringCipher.decrypt("");
    public static MusicPlayerManager instance;

    /**
     * Creates the instance on the first call. It checks again inside the class lock, so concurrent
     * first callers build only one instance.
     */
    public static MusicPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MusicPlayerManager.class) {
                if (instance == null) {
                    instance = new MusicPlayerManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = MusicPlayerManager.class.getSimpleName();

    /**
     * Floating bubble window. Its content view holds the cover, progress view and buttons.
     */
    public FloatingPlayer player;

    /**
     * Given ProgressNotifier as its progress task. The stage listener, refreshPlayerUi and the
     * teardown paths start and stop it.
     */
    public TimerTaskManager timer;

    public SharedPreferences prefs;

    /**
     * Builds the bubble with a null listener argument, since listeners are attached later in
     * toggleOverlay. Throws NullPointerException if appContext is still null.
     */
    public MusicPlayerManager() {

        FloatingPlayer.FloatingPlayerConfig config = new FloatingPlayer.FloatingPlayerConfig(appContext);
        player = new FloatingPlayer(config, null);

        prefs = appContext.getSharedPreferences(
                StringCipher.decrypt(""),
                Context.MODE_PRIVATE);

        timer = new TimerTaskManager();
        timer.updateProgressTask = new ProgressNotifier(this);

    }

    /**
     * Registered with StarrySky under TAG while the overlay is shown. It maps each playback stage
     * to changes in the bubble UI and the progress timer.
     */
    public OnPlayerEventListener playbackListener = new OnPlayerEventListener() {
        @Override
        public void onPlaybackStageChange(PlaybackStage event) {

            // 按播放阶段更新悬浮窗状态
            String stage = event.stage;
            // Each stage is matched against a string from StringCipher.decrypt. This first branch
            // only stops the cover rotation and leaves the buttons and timer alone.
            if (stage.equals(StringCipher.decrypt(""))) {
                player.content.stopRotation();
            } else if (stage.equals(StringCipher.decrypt(""))) {
                // This stage starts progress updates, cover rotation and the pause button.
                if (timer != null) {
                    timer.startToUpdateProgress();
                }
                if (player != null) {
                    player.content.startRotation();
                    player.content.showPauseButton();
                }
            } else if (stage.equals(StringCipher.decrypt(""))) {
                // This stage stops progress updates and switches to the play button with a still
                // cover.
                if (timer != null)
                    timer.stopToUpdateProgress();
                if (player != null) {
                    player.content.showPlayButton();
                    player.content.stopRotation();
                }
            } else if (stage.equals(StringCipher.decrypt(""))
                    || stage.equals(StringCipher.decrypt(""))
                    || stage.equals(StringCipher.decrypt(""))) {
                // Three more stages share this stopped-state reset.
                timer.stopToUpdateProgress();
                player.content.showPlayButton();
                player.content.stopRotation();
            }
        }
    };

    /**
     * True while the bubble is in EXPANDED state. onStateChanged keeps it in sync, and hiding uses
     * it to collapse before dismissing.
     */
    public boolean expanded = false;

    /**
     * Does nothing on API 23 and up without overlay permission. Showing needs a now-playing song
     * and returns early if the bubble is already showing. Hiding returns early if it is not
     * showing. Repeated calls with the same argument therefore do nothing after the first.
     */
    public final void toggleOverlay(boolean showOverlay) {

        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(appContext)) {
            if (showOverlay) {

                if (StarrySky.with().getNowPlayingSongInfo() == null) {
                    return;
                }

                if (player.showing) {
                    return;
                }
                // Attaches this object as drag listener and button controls on every show, because
                // hiding clears the controls.
                player.content.panel.dragHandler.listener = this;
                player.content.panel.controls = this;
                // Saved values are treated as the bubble centre, since the move below subtracts
                // bubbleRadius. With nothing saved, the default is the real screen width minus
                // 100dp and the real height minus 250dp.
                int posX = prefs.getInt(posXKey, MusicUtils.getScreenRealWidth() - MusicUtils.dpToPx(100.0F));
                int posY = prefs.getInt(posYKey, MusicUtils.getScreenRealHeight() - MusicUtils.dpToPx(250.0F));

                // Always true at this point, because the early return above handles the showing
                // case.
                if (!player.showing) {
                    player.showing = true;
                    Point screenSize = player.screenSize;
                    // Centres the trash target horizontally; for example, width 1080 and
                    // trashRadius 60 give 540 - 90 = 450. The hidden point sits below the screen
                    // by the bubble radius plus the navigation bar. The shown point is one trash
                    // radius above the bottom, raised by the bubble radius unless the screen is
                    // full screen.
                    int trashX = (int) (screenSize.x / 2f - player.trashRadius * 1.5f);
                    player.trashHiddenPoint.set(trashX, (int) (screenSize.y + player.bubbleRadius + player.getNavigationBarHeight()));
                    player.trashShownPoint.set(trashX, (int) (player.screenSize.y - player.trashRadius - (player.isFullScreen() ? 0 : player.bubbleRadius)));
                    // If moving the trash view throws IllegalArgumentException, the exception is
                    // ignored so the bubble is still placed.
                    try {
                        player.moveTo(player.trashView, player.trashHiddenPoint.x, player.trashHiddenPoint.y);
                    } catch (IllegalArgumentException ignored) {
                    }
                    player.moveTo(player.bubbleView, (int) (posX - player.bubbleRadius), (int) (posY - player.bubbleRadius));
                    FloatingWindowManager windowManager = player.windowManager;
                    // Starts the window manager's animator from its startState with no end
                    // callback.
                    windowManager.animator.start(windowManager.startState, null);
                }

                // Passes the playing flag as isNewSong, so progress and rotation restart only when
                // something is playing. The cover loads in either case.
                refreshPlayerUi(StarrySky.with().isPlaying(), null);


                // Keyed by TAG so both teardown paths can remove it with the same key.
                StarrySky.with().addPlayerEventListener(playbackListener, TAG);
                StringCipher.decrypt("");

                EventBus bus = EventBus.getDefault();
                boolean registered;
                // Checks registration first, because registering the same subscriber twice with
                // EventBus throws.
                synchronized (bus) {
                    registered = bus.isRegistered(this);
                }
                if (!registered) {
                    EventBus.getDefault().register(this);
                }
                return;
            }

            // On the hide path, the bubble collapses first if expanded. Then its controls are
            // detached, it is dismissed, the timer stops and both subscriptions are removed.
            if (!player.showing) {
                return;
            }
            if (expanded) {
                player.collapse();
            }

            player.content.stopRotation();
            player.content.setCallback(null);
            player.content.panel.controls = null;
            player.dismiss(true);

            timer.stopToUpdateProgress();


            StarrySky.with().removePlayerEventListener(TAG);
            StringCipher.decrypt("");

            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A null songInfo falls back to the now-playing song, and nothing happens if there is none.
     * With isNewSong, a paused player shows the play button at the current position, otherwise the
     * pause button at 0. The progress maximum is set to the duration, and timer and rotation
     * start. The cover is then reset to the placeholder and reloaded asynchronously by Glide.
     */
    public final void refreshPlayerUi(boolean isNewSong, SongInfo songInfo) {
        if (songInfo == null) {
            songInfo = StarrySky.with().getNowPlayingSongInfo();
        }
        if (songInfo == null) {
            return;
        }

        if (isNewSong) {

            if (StarrySky.with().isPaused()) {
                player.content.showPlayButton();
                // Long position and duration values are cast to int for the progress view.
                player.content.setProgress((int) StarrySky.with().getPlayingPosition());
            } else {
                player.content.showPauseButton();
                player.content.setProgress(0);
            }

            player.content.panel.progressView.max = (int) StarrySky.with().getDuration();
            timer.startToUpdateProgress();

            player.content.startRotation();
        }

        if (player != null) {
            player.content.setCoverDrawable(ContextCompat.getDrawable(appContext, R.drawable.kr));

        }

        int imageSize = appContext.getResources().getDimensionPixelSize(R.dimen.co);
        // On success the target sets the loaded bitmap as cover. On failure it falls back to the
        // placeholder drawable.
        SimpleTarget<Bitmap> loadThumbnailTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (player != null) {
                    player.content.setCoverBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (player != null) {
                    player.content.setCoverDrawable(ContextCompat.getDrawable(appContext, R.drawable.kr));
                }
            }
        };

        RequestBuilder<Bitmap> builder;
        // Without a cover string, the album art URI is built from albumId through parseLongSafe;
        // otherwise the cover string itself is loaded. Both requests share the placeholder, the
        // R.dimen.co square size and the circle crop.
        if (TextUtils.isEmpty(songInfo.songCover)) {
            builder = Glide.with(appContext)
                    .asBitmap()
                    .placeholder(R.drawable.kr)
                    .load(MusicUtils.buildAlbumUri(MusicUtils.parseLongSafe(songInfo.albumId)))
                    .override(imageSize, imageSize)
                    .centerCrop()
                    .apply(new RequestOptions()
                            .circleCrop());
            builder.into(loadThumbnailTarget);

        } else {
            builder = Glide.with(appContext)
                    .asBitmap()
                    .placeholder(R.drawable.kr)
                    .load(songInfo.songCover)
                    .override(imageSize, imageSize)
                    .centerCrop()
                    .apply(new RequestOptions()
                            .circleCrop());
            builder.into(loadThumbnailTarget);

        }
    }

    /**
     * Sticky and on the main thread, so the last posted PlayerStateEvent arrives right after
     * registration in toggleOverlay. Only song changes are handled: rotation stops, progress
     * resets and the new cover loads. isNewSong is false, so the timer is not restarted here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUI(PlayerStateEvent event) {
        if (!event.songChanged) {
            return;
        }
        player.content.stopRotation();
        player.content.setProgress(0);

        if (event.songInfo != null) {
            refreshPlayerUi(false, event.songInfo);
        }
    }

    @Override
    public void onBubbleClick() {

    }

    /**
     * Persists each reported position asynchronously with apply, so the next toggleOverlay can
     * restore it.
     */
    @Override
    public void onPositionChanged(int x, int y) {
        prefs
                .edit()
                .putInt(posXKey, x)
                .putInt(posYKey, y)
                .apply();
    }

    @Override
    public void onTrashExit() {
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onTrashEnter() {
    }

    /**
     * Starts the activity from the application context, which requires FLAG_ACTIVITY_NEW_TASK. Any
     * failure is only printed.
     */
    @Override
    public void onOpenClick() {
        Context context = MyApp.appContext;
        try {

            Intent intent = new Intent(context, CoolMusicPlayerActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
            );
            context.startActivity(intent);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onDragEnd() {

    }

    @Override
    public boolean onCloseClick() {
        // Collapses the bubble, then hides it through toggleOverlay, which also removes the
        // StarrySky and EventBus subscriptions.
        player.collapse();
        toggleOverlay(false);
        return false;
    }

    @Override
    public boolean onPlayPauseClick() {
        // Updates the buttons and rotation right away instead of waiting for the stage callback.
        // restoreMusic resumes the current song.
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().pauseMusic();
            player.content.showPlayButton();
            player.content.stopRotation();
        } else {
            player.content.showPauseButton();
            StarrySky.with().restoreMusic();
            player.content.startRotation();
        }
        return false;
    }

    @Override
    public void onPreviousClick() {
        // When there is no previous song, a toast from a string resource is shown instead.
        if (StarrySky.with().isSkipToPreviousEnabled()) {
            StarrySky.with().skipToPrevious();
        } else {
            MusicUtils.showToastRes(R.string.lm);
        }
    }

    @Override
    public void onNextClick() {
        try {
            // Same pattern as onPreviousClick, except any exception here is caught and printed.
            if (StarrySky.with().isSkipToNextEnabled()) {
                StarrySky.with().skipToNext();
            } else {
                MusicUtils.showToastRes(R.string.ll);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(FloatingPlayer.FloatingPlayerState newState) {
        // REMOVED repeats the hide teardown without dismiss, and any exception is printed. Every
        // other state only records whether the bubble is EXPANDED.
        if (newState == FloatingPlayer.FloatingPlayerState.REMOVED) {
            expanded = false;
            StringCipher.decrypt("");
            try {

                player.content.stopRotation();
                player.content.setCallback(null);
                player.content.panel.controls = null;
                timer.stopToUpdateProgress();
                StarrySky.with().removePlayerEventListener(TAG);
                EventBus.getDefault().unregister(this);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else expanded = newState == FloatingPlayer.FloatingPlayerState.EXPANDED;
    }
}
