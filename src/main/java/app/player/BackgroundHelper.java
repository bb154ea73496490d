/*
 * Sets a View's background from the saved theme in PlayerSettings.loadConfig(): either a stock
 * drawable, a decoded image from a file path or resource, or a blurred copy built off the main
 * thread. applyBackground picks the path. Radii at or below 0.1 are treated as "no blur" and
 * applied synchronously through setDrawableBackground. Larger radii go to
 * loadBlurredBackgroundAsync, which decodes and blurs on a worker and sets the result on the
 * main-thread callback. setBackgroundAlpha only changes BitmapDrawable backgrounds, so it has no
 * effect when a stock drawable was set.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.model.ThemeBackground;
import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import app.util.AsyncLoadTask;
import app.util.ThreadUtils;

import java.lang.ref.WeakReference;
import androidx.core.content.ContextCompat;

public class BackgroundHelper {
    /**
     * Maps theme state codes to drawable resources. There is no entry for 107, so get(107) yields
     * SparseIntArray's default of 0. States 100–105 are set directly as drawables, while 106 and
     * 108 are decoded to bitmaps so they can be blurred.
     */
    public static final SparseIntArray drawableIds = new SparseIntArray();
    static {
        drawableIds.put(100, R.drawable.s5);
        drawableIds.put(101, R.drawable.s7);
        drawableIds.put(102, R.drawable.s9);
        drawableIds.put(103, R.drawable.s8);
        drawableIds.put(104, R.drawable.s6);
        drawableIds.put(105, R.drawable.s_);
        drawableIds.put(106, R.drawable.s3);
        drawableIds.put(108, R.drawable.s4);
    }

    /**
     * Passing -1 for blurRadius or alpha means "use the saved config's value". For example,
     * applyBackground(v, -1, 0.5f) takes the radius from config.startVolume and uses 0.5 as the
     * alpha. Every failure is printed and swallowed, so the view may keep its old background.
     */
    public static void applyBackground(View targetView, float blurRadius, float alpha) {
        try {
            ThemeBackground config = PlayerSettings.loadConfig();
            float radius = (blurRadius == -1.0F) ? config.startVolume : blurRadius;
            float backgroundAlpha = (alpha == -1.0F) ? config.endVolume : alpha;

            // Stock states skip both blurring and alpha, even when a radius is set.
            if (config.state == 100 || config.state == 101 || config.state == 102 || config.state == 103 || config.state == 104 || config.state == 105) {
                targetView.setBackground(ContextCompat.getDrawable(MyApp.appContext, drawableIds.get(config.state)));
            } else if (radius <= 0.1F) {
                setDrawableBackground(config.hasTag(), radius, config.tag, config.state, targetView);
                setBackgroundAlpha(targetView, backgroundAlpha);
            } else {
                // Only a weak reference reaches the background task, so a view that is gone before
                // the blur finishes can still be collected and the result is dropped.
                WeakReference<View> viewRef = new WeakReference<>(targetView);
                loadBlurredBackgroundAsync(viewRef, config, backgroundAlpha, radius);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A custom background wins over state: a tag is treated as a file path and decoded. Otherwise
     * stock states are set as drawables and return early, and any other state is decoded from its
     * resource. Blur is applied only when radius > 0.1.
     */
    public static void setDrawableBackground(boolean isCustomBackground, float radius, String tag, int state, View targetView) {
        try {
            Bitmap originalBitmap;
            BitmapDrawable drawable;

            if (isCustomBackground) {
                // decodeFile returns null for an unreadable path. blurBitmap then throws, and the
                // catch leaves the background unchanged.
                originalBitmap = BitmapFactory.decodeFile(tag);
                if (radius > 0.1F) {
                    originalBitmap = blurBitmap(MyApp.appContext, originalBitmap, radius);
                }
                drawable = new BitmapDrawable(MyApp.appContext.getResources(), originalBitmap);
            } else if (state == 100 || state == 101 || state == 102 || state == 103 || state == 104 || state == 105) {
                targetView.setBackground(ContextCompat.getDrawable(MyApp.appContext, drawableIds.get(state)));
                return;
            } else {
                originalBitmap = BitmapFactory.decodeResource(MyApp.appContext.getResources(), drawableIds.get(state));
                if (radius > 0.1F) {
                    originalBitmap = blurBitmap(MyApp.appContext, originalBitmap, radius);
                }
                drawable = new BitmapDrawable(MyApp.appContext.getResources(), originalBitmap);
            }
            targetView.setBackground(drawable);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Shrinks the bitmap to 40% before blurring, which also widens the effective blur. A 1000×800
     * image becomes 400×320, and the returned bitmap stays at that reduced size. RenderScript's
     * blur intrinsic accepts radii from above 0 up to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        int width = Math.round(bitmap.getWidth() * 0.4F);
        int height = Math.round(bitmap.getHeight() * 0.4F);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The output bitmap starts as a copy of the scaled input. The blur then writes into it
        // through tmpOut and copyTo.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(tmpIn);
        scriptIntrinsicBlur.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Each allocation, the script and the context are destroyed after the copy, so a new
        // RenderScript context is created on every call.
        tmpIn.destroy();
        tmpOut.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Returns at once. The bitmap is built in doInBackground and applied in onPostExecute, so
     * callers must not expect the background to be set when this method returns.
     */
    public static void loadBlurredBackgroundAsync(final WeakReference<View> viewRef, final ThemeBackground config, final float alpha, final float radius) {
        AsyncLoadTask backgroundTask = new AsyncLoadTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                Bitmap resultBitmap = null;
                try {
                    if (config.hasTag()) {
                        resultBitmap = BitmapFactory.decodeFile(config.tag);
                        resultBitmap = blurBitmap(MyApp.appContext, resultBitmap, radius);
                    } else {
                        // Stock states produce no bitmap here. The null result tells onPostExecute
                        // to set the plain drawable instead.
                        if (config.state != 100 && config.state != 101 && config.state != 102 &&
                                config.state != 103 && config.state != 104 && config.state != 105) {
                            resultBitmap = BitmapFactory.decodeResource(MyApp.appContext.getResources(), drawableIds.get(config.state));
                            resultBitmap = blurBitmap(MyApp.appContext, resultBitmap, radius);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return resultBitmap;
            }

            @Override
            public void onPostExecute(Object result) {
                Bitmap resultBitmap = (Bitmap) result;
                // A null result also comes from a failed decode or blur. For non-stock states,
                // that case leaves the background untouched.
                if (resultBitmap != null) {
                    View targetView = viewRef.get();
                    if (targetView == null) {
                        return;
                    }
                    try {
                        BitmapDrawable drawable = new BitmapDrawable(MyApp.appContext.getResources(), resultBitmap);
                        targetView.setBackground(drawable);
                        // Alpha is applied only after the new BitmapDrawable is in place, because
                        // setBackgroundAlpha reads the current background.
                        BackgroundHelper.setBackgroundAlpha(targetView, alpha);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else if (config.state == 100 || config.state == 101 || config.state == 102 ||
                        config.state == 103 || config.state == 104 || config.state == 105) {
                    try {
                        View targetView = viewRef.get();
                        if (targetView != null) {
                            targetView.setBackground(ContextCompat.getDrawable(MyApp.appContext, drawableIds.get(config.state)));
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        };
        // ThreadUtils.executeAsync runs the task. The background/post split follows
        // AsyncLoadTask's two overridden methods.
        ThreadUtils.executeAsync(backgroundTask);
    }

    /**
     * The sync/async choice uses config.startVolume, while the radius actually applied is the
     * radius argument. A config radius of 0 with radius 10 therefore decodes without blur, because
     * setDrawableBackground still blurs only when its radius > 0.1.
     */
    public static void applyLocalBackground(ThemeBackground config, View targetView, float radius, float alpha) {
        if (config.startVolume <= 0.1F) {
            setDrawableBackground(config.hasTag(), radius, config.tag, config.state, targetView);
            setBackgroundAlpha(targetView, alpha);
        } else {
            WeakReference<View> viewRef = new WeakReference<>(targetView);
            loadBlurredBackgroundAsync(viewRef, config, alpha, radius);
        }
    }

    public static void setBackgroundAlpha(View targetView, float alpha) {
        try {
            Drawable backgroundDrawable = targetView.getBackground();
            if (backgroundDrawable instanceof BitmapDrawable) {
                // Alpha is a 0–1 fraction scaled to 0–255 and truncated, so 0.5 gives 127 and 1.0
                // gives 255.
                backgroundDrawable.setAlpha((int) (alpha * 255.0F));
                targetView.setBackground(backgroundDrawable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
