// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): VideoView, a video player view over android.media.MediaPlayer
// drawing into a TextureView, with a controller laid over it. Play states as in DKVideoPlayer: -1 error, 0 idle,
// 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered, 8 start aborted.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    /** Playback was held back before it started; this stand-in never sets it. */
    public static final int STATE_START_ABORT = 8;

    public interface OnStateChangeListener {
        /** Screen mode changes (normal, full screen, tiny); this stand-in has only the normal one. */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final TextureView textureView;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private boolean looping;
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Starts from the beginning when idle, finished or failed; resumes when paused. */
    public void start() {
        if (state == STATE_PAUSED) {
            resume();
            return;
        }
        if (state != STATE_IDLE && state != STATE_ERROR && state != STATE_PLAYBACK_COMPLETED) {
            return;
        }
        releasePlayer();
        player = VideoViewManager.getConfig().playerFactory.createPlayer(getContext());
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setLooping(looping);
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(url);
        } catch (Exception error) {
            onError();
            return;
        }
        setPlayState(STATE_PREPARING);
        player.prepareAsync();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Plays the current URL again from the start. */
    public void replay() {
        releasePlayer();
        setPlayState(STATE_IDLE);
        start();
    }

    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public void seekTo(long position) {
        if (hasMedia()) {
            player.seekTo((int) position);
        }
    }

    public long getDuration() {
        return hasMedia() ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return hasMedia() ? player.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING || state == STATE_BUFFERING || state == STATE_BUFFERED;
    }

    public int getCurrentPlayState() {
        return state;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** Playback failed: the player is dropped and the error state shown. */
    public void onError() {
        releasePlayer();
        setPlayState(STATE_ERROR);
    }

    /** There is no full-screen mode to leave, so back is never used up here. */
    public boolean onBackPressed() {
        return false;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(state);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        listeners.clear();
    }

    private boolean hasMedia() {
        return player != null && state != STATE_IDLE && state != STATE_PREPARING && state != STATE_ERROR;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setPlayState(int playState) {
        state = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setPlayState(STATE_PREPARED);
        mp.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onError();
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        }
        return false;
    }

    /** Fits the picture into the view, keeping its aspect ratio. */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
        ViewGroup.LayoutParams params = textureView.getLayoutParams();
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        textureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
