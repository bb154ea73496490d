/*
 * Draws the song's cover as a record. A black disc fills the smaller dimension, the image is
 * clipped to an inner circle, and a small hole in the window colour sits at the centre. A linear
 * rotation animator turns the whole view. A ScreenshotObserver is created on attach and stopped on
 * detach.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;

import app.player.MusicUtils;
import app.player.ScreenshotObserver;

// The playing song's cover as a record that turns while the song plays. While it is on screen, screenshots are
// reported with its label (the song's title).
public class VinylSongTrack extends AppCompatImageView {

    /**
     * Title of the last song passed to setSong; it starts empty and takes songName as it is, even
     * null.
     */
    public String label = "";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final ObjectAnimator spin;
    private ScreenshotObserver screenshotObserver;

    public VinylSongTrack(Context context) {
        this(context, null);
    }

    public VinylSongTrack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // Animates the view's own rotation from 0 to 360 degrees at constant speed and repeats
        // forever, so each turn takes 20000 ms.
        spin = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        spin.setDuration(20000L);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
    }

    public void setSong(SongInfo song) {
        label = song.songName;
        // A non-empty cover string is loaded directly. Otherwise album art is loaded from albumId
        // parsed to a long. R.drawable.fm is passed in both cases.
        if (!TextUtils.isEmpty(song.songCover)) {
            MusicUtils.loadImageInto(song.songCover, this, R.drawable.fm);
        } else {
            MusicUtils.loadAlbumArtInto(MusicUtils.parseLongSafe(song.albumId), this, R.drawable.fm);
        }
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            // The animator is started only when it has not been started; later calls resume from
            // the paused angle, so the record does not jump back to 0.
            if (!spin.isStarted()) {
                spin.start();
            } else {
                spin.resume();
            }
        } else {
            spin.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new observer is made on each attach and released on detach, so screenshots are watched
        // only while the view is in a window.
        screenshotObserver = new ScreenshotObserver(getContext());
        screenshotObserver.listener = new ScreenshotCallback(this);
        screenshotObserver.startWatching();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling leaves the animator not started, so the next setPlaying(true) starts it again
        // from 0 degrees.
        spin.cancel();
        screenshotObserver.stopWatching();
        screenshotObserver = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 300 by 200 view: centre (150, 100), disc radius 100, cover clip radius 66 and hole
        // radius 6.
        float radius = Math.min(cx, cy);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx, cy, radius, paint);
        clip.reset();
        clip.addCircle(cx, cy, radius * 0.66f, Path.Direction.CW);
        canvas.save();
        // The clip is set before super.onDraw, so only the inner circle of the image covers the
        // disc. Restoring it lets the hole draw unclipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.window));
        canvas.drawCircle(cx, cy, radius * 0.06f, paint);
    }

    public static class ScreenshotCallback implements ScreenshotObserver.Listener {
        public final VinylSongTrack owner;

        public ScreenshotCallback(VinylSongTrack owner) {
            this.owner = owner;
        }
    }
}
