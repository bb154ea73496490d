/*
 * Drive-mode playback screen that mirrors the StarrySky player's current song, play/pause state
 * and progress. onCreate binds the views, applies the stored play mode, reads the now-playing song
 * and starts loading its cover. After that, two feeds keep the screen current. The player's
 * playbackState LiveData drives the play/pause icon and starts or stops the TimerTaskManager
 * progress task. Sticky PlayerStateEvent posts on EventBus handle song changes and the loading
 * overlay. The timer manager, the view fields and songInfo are shared by these paths, so they must
 * all be set in onCreate before either feed delivers.
 */
package com.solrira.homemp3.ui.activitys;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.PlayerEventObserver;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.solrira.homemp3.MyApp;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.data.store.MediaHelper;
import app.event.PlayerStateEvent;
import app.player.MusicUtils;
import app.player.BitmapCallback;
import app.player.PlayerSettings;
import app.ui.listeners.CloseDriveModeClickListener;
import app.ui.listeners.ShuffleClickListener;
import app.ui.listeners.NextClickListener;
import app.ui.listeners.PlayPauseClickListener;
import app.ui.listeners.PrevClickListener;
import app.ui.listeners.ProgressUpdateRunnable;
import app.ui.listeners.RepeatToggleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.content.ContextCompat;

public class MobileDriveModeActivity extends AppCompatActivity {

    public static final int initialIndex = 0;

    public ImageView coverImage;
    public AppCompatImageView playPauseButton;
    public AppCompatImageView nextButton;
    public AppCompatImageView previousButton;
    public AppCompatImageView shuffleButton;
    public AppCompatImageView repeatButton;
    public TextView titleText;
    public TextView artistText;
    public SeekBar seekBar;
    public TextView elapsedText;
    public TextView durationText;
    public View loadingView;
    public TimerTaskManager timerTaskManager;
    public SongInfo songInfo;
    /**
     * Success and failure are handled the same way: the loader hands over a bitmap either way (the
     * fm placeholder is passed to it as the fallback), and that bitmap is drawn into coverImage.
     * Any throwable is printed rather than rethrown, so a failed draw cannot crash the screen.
     */
    public BitmapCallback imageLoadCallback = new BitmapCallback() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            try{
                MediaHelper.displayBitmap(MyApp.appContext, bitmap, coverImage);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Bitmap failed) {
            try{
                MediaHelper.displayBitmap(MyApp.appContext, failed, coverImage);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Both tints start as gray; onCreate replaces activeTint with the bl colour before the
     * play-mode switch uses it, so only normalTint stays gray.
     */
    public int normalTint = Color.GRAY;
    public int activeTint = Color.GRAY;

    /**
     * Set to true by play mode 0 and false by mode 1; mode 2 leaves whatever value it already
     * holds, which is false on a fresh activity.
     */
    public boolean loopEnabled = false;

    /**
     * Returns early when nothing is playing, leaving the previous title, artist and cover on
     * screen.
     */
    public final void updateSongInfo(){
        if(songInfo == null){
            return;
        }
        titleText.setText(songInfo.songName);
        artistText.setText(songInfo.artist);
        // With no cover URL, art is looked up by album id; parseLongSafe converts the string id to
        // a long before the lookup. The loaders call imageLoadCallback, which draws into
        // coverImage.
        if(TextUtils.isEmpty(songInfo.songCover)){
            MusicUtils.loadAlbumArt(MusicUtils.parseLongSafe(songInfo.albumId), R.drawable.fm, imageLoadCallback);
        }else{
            MusicUtils.loadImageUrl(songInfo.songCover, R.drawable.fm, imageLoadCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeTint = ContextCompat.getColor(MyApp.appContext, R.color.bl);

        setContentView(R.layout.a3);

        coverImage = (ImageView) findViewById(R.id.image);
        findViewById(R.id.fn).setOnClickListener(
                new CloseDriveModeClickListener(this));
        playPauseButton = (AppCompatImageView) findViewById(R.id.tn);
        playPauseButton.setOnClickListener(PlayPauseClickListener.instance);
        nextButton = (AppCompatImageView) findViewById(R.id.s7);
        nextButton.setOnClickListener(NextClickListener.instance);
        previousButton = (AppCompatImageView) findViewById(R.id.u_);
        previousButton.setOnClickListener(PrevClickListener.instance);
        shuffleButton = (AppCompatImageView) findViewById(R.id.x9);
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        repeatButton = (AppCompatImageView) findViewById(R.id.uz);
        repeatButton.setOnClickListener(new RepeatToggleClickListener(this));
        // Restores the saved play mode into both the player and the buttons. Each case passes its
        // own code (100, 200 or 300) to setRepeatMode, and only mode 1 passes true. In every case
        // the repeat button gets activeTint and shuffle gets normalTint. Any other mode value
        // falls through with no change.
        switch(PlayerSettings.getChosenPlayMode()){
            case 0:{
                loopEnabled = true;
                StarrySky.with().setRepeatMode(100, false);
                repeatButton.setImageResource(R.drawable.mr);
                repeatButton.setColorFilter(activeTint, PorterDuff.Mode.SRC_IN);
                shuffleButton.setColorFilter(normalTint, PorterDuff.Mode.SRC_IN);
            }
            break;
            case 1:{
                loopEnabled = false;
                StarrySky.with().setRepeatMode(200, true);
                repeatButton.setImageResource(R.drawable.mu);
                repeatButton.setColorFilter(activeTint, PorterDuff.Mode.SRC_IN);
                shuffleButton.setColorFilter(normalTint, PorterDuff.Mode.SRC_IN);
            }
            break;
            case 2:{
                StarrySky.with().setRepeatMode(300, false);
                repeatButton.setImageResource(R.drawable.mr);
                repeatButton.setColorFilter(activeTint, PorterDuff.Mode.SRC_IN);
                shuffleButton.setColorFilter(normalTint, PorterDuff.Mode.SRC_IN);
            }
            break;
        }
        titleText = (TextView) findViewById(R.id.xr);
        artistText = (TextView) findViewById(R.id.xq);
        seekBar = (SeekBar) findViewById(R.id.ud);
        // Dragging and seeking are coordinated with the timer. Automatic progress updates pause
        // while the finger is down so they do not fight the thumb, and they resume on release.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                timerTaskManager.stopToUpdateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                timerTaskManager.startToUpdateProgress();
                // The final seek on release makes sure the player lands on the thumb position,
                // even though user moves have already been seeking along the way.
                StarrySky.with().seekTo(seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, such as the timer's updates or the reset to 0 on
                // a song change, have fromUser false, so they never seek the player.
                if(fromUser){
                    StarrySky.with().seekTo(seekBar.getProgress());
                }
            }
        });
        elapsedText = (TextView) findViewById(R.id.xp);
        durationText = (TextView) findViewById(R.id.xs);
        loadingView = findViewById(R.id.lp);
        // The current song is read directly here because the sticky event handled below may carry
        // no songInfo.
        songInfo = StarrySky.with().getNowPlayingSongInfo();
        updateSongInfo();

        // The manager is added as an observer of this activity's lifecycle; removing it first
        // guarantees it is registered only once.
        timerTaskManager = new TimerTaskManager();
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle != null) {
            lifecycle.removeObserver(timerTaskManager);
        }
        if (lifecycle != null) {
            lifecycle.addObserver(timerTaskManager);
        }
        // The progress task is supplied by ProgressUpdateRunnable, which receives this activity;
        // startToUpdateProgress and stopToUpdateProgress turn it on and off.
        timerTaskManager.updateProgressTask = new ProgressUpdateRunnable(this);

        // Observing with this activity as the LifecycleOwner ties delivery to the activity's
        // lifecycle, so the listener stops receiving updates once the activity is destroyed.
        StarrySky.with().playbackState().observe(this, playbackListener);

        // Registration comes last so all views exist when the sticky event is delivered, since a
        // sticky subscriber gets the last posted PlayerStateEvent at once.
        EventBus.getDefault().register(this);
    }

    /**
     * Any state that is not playing (stop, error, completion, pause or buffering) halts the
     * progress timer, and only onPlayerStart restarts it. The m_ icon marks not-playing and m5
     * marks playing.
     */
    public PlayerEventObserver playbackListener = new PlayerEventObserver(){
        @Override
        public void onPlayerStop() {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onError(int errorCode, String msg) {
            playPauseButton.setImageResource(R.drawable.m_);
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onPlayCompletion(SongInfo songInfo) {
            playPauseButton.setImageResource(R.drawable.m_);
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onPlayerPause(){
            playPauseButton.setImageResource(R.drawable.m_);
            timerTaskManager.stopToUpdateProgress();
            // Pause also clears the loading overlay and re-enables clicks, so a pause during
            // loading leaves the button usable.
            loadingView.setVisibility(View.GONE);
            playPauseButton.setClickable(true);
        }

        @Override
        public void onPlayerStart() {
            playPauseButton.setImageResource(R.drawable.m5);
            timerTaskManager.startToUpdateProgress();
            // The duration label is set only when the player reports a positive length; otherwise
            // it keeps its previous text.
            long duration = StarrySky.with().getDuration();
            if(duration > 0){
                durationText.setText(MusicUtils.formatDuration(duration));
            }
        }

        @Override
        public void onBuffering() {
            timerTaskManager.stopToUpdateProgress();
        }
    };

    /**
     * Called on the main thread for each PlayerStateEvent, including the sticky one replayed on
     * register. Errors are printed rather than rethrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateUI(PlayerStateEvent event){
        try{
            if(event == null || seekBar == null){
                return;
            }
            // On a song change the screen is reset before the new info is shown. Both time labels
            // get the mo string, the seek bar goes to 0, and the icon shows not-playing unless
            // playback is already running.
            if(event.songChanged){
                if(event.songInfo != null){
                    songInfo = event.songInfo;
                }
                if(!StarrySky.with().isPlaying()){
                    playPauseButton.setImageResource(R.drawable.m_);
                }
                durationText.setText(getString(R.string.mo));
                elapsedText.setText(getString(R.string.mo));
                seekBar.setProgress(0);
                updateSongInfo();
            }
            // While loading, the overlay is shown and the play/pause button is disabled, so no
            // toggle can be sent until the event reports loading as false.
            if(event.loading){
                loadingView.setVisibility(View.VISIBLE);
                playPauseButton.setEnabled(false);
            }else{
                playPauseButton.setEnabled(true);
                loadingView.setVisibility(View.GONE);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling onUpdateUI on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
