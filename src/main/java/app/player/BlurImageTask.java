/*
 * Blurs a bitmap in the background with RenderScript and shows the result in an ImageView. The
 * constructor stores the inputs and creates the RenderScript context. doInBackground scales the
 * source bitmap, runs the intrinsic blur from one allocation into another, and copies the pixels
 * back into the scaled bitmap. onPostExecute then runs on the UI thread, sets the drawable and
 * destroys the RenderScript objects. The drawables passed to execute are ignored, because the
 * bitmap comes from the constructor.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.downloademp4.run.musicmp3.music.R;
import androidx.core.content.ContextCompat;

public class BlurImageTask extends AsyncTask<Drawable, Void, Drawable> {

    /**
     * Holds the scaled copy that is first the blur input and then, after copyTo, the blurred
     * output.
     */
    public Bitmap blurredBitmap;
    public BitmapDrawable blurredDrawable;
    public Context context;
    public int radius;
    public Bitmap sourceBitmap;
    public ImageView imageView;
    public RenderScript renderScript = null;
    public Allocation inputAllocation = null;
    public Allocation outputAllocation = null;
    public ScriptIntrinsicBlur blurScript = null;

    @Override
    public Drawable doInBackground(Drawable... drawables) {
        Drawable bitmapDrawable;
        try {
            // A null sourceBitmap throws here, is caught below and gives a null result, so the
            // ImageView is left unchanged.
            blurredBitmap = MusicUtils.scaleBitmap(sourceBitmap, sourceBitmap.getWidth());
            if (blurredBitmap != null && blurredBitmap.getConfig() != null) {
                // U8_4 needs four bytes per pixel, so the bitmap's config must match that pixel
                // layout.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                inputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap,
                        Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SHARED | Allocation.USAGE_SCRIPT);
                outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
                // RenderScript accepts radii above 0 up to 25. A radius of 30 throws, and the
                // catch turns that into a null result.
                blurScript.setRadius(radius);
                blurScript.setInput(inputAllocation);
                blurScript.forEach(outputAllocation);
                outputAllocation.copyTo(blurredBitmap);
                blurredDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                bitmapDrawable = blurredDrawable;
            } else {
                // When scaling gives no bitmap or no config, the mipmap resource is shown instead
                // of a blur.
                bitmapDrawable = ContextCompat.getDrawable(context, R.mipmap.b);
            }
        } catch (Throwable th) {
            th.getMessage();
            bitmapDrawable = null;
        }
        return bitmapDrawable;
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        super.onPostExecute(drawable);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        try {
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // 接受的位图和模糊图片图片的 ImageView
    public BlurImageTask(Context context, int radius, Bitmap originBitmap, ImageView imageView) {
        this.context = context;
        this.radius = radius;
        this.sourceBitmap = originBitmap;
        this.imageView = imageView;
        // The RenderScript context is created when the task is built. onPostExecute destroys it,
        // so each instance serves one run.
        renderScript = RenderScript.create(context);
    }
}
