// Stand-in for the EasyFloat library (com.lzf.easyfloat): EasyFloat and its Builder.
// FloatWindowHelper builds the config itself and calls the Builder's createAppFloat() for a window over all apps.
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class EasyFloat {

    private static final EasyFloat instance = new EasyFloat();

    /** The library's companion object. */
    public static EasyFloat companion() {
        return instance;
    }

    public static class Builder implements OnPermissionResult {

        public final Context activity;
        public final FloatConfig config = new FloatConfig();

        public Builder(Context context) {
            activity = context;
        }

        public void callbackCreateFailed(String reason) {
            Log.w("EasyFloat", reason);
            OnFloatCallbacks callbacks = config.getCallbacks();
            if (callbacks != null) {
                callbacks.createdResult(false, reason, null);
            }
        }

        /** A window over all apps, placed by the config's gravity and offset. */
        public void createAppFloat() {
            Context context = activity.getApplicationContext();
            FloatingView view = new FloatingView(context, null, 0);
            view.setTag(config.getFloatTag());
            view.setFloatConfig(config);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    config.getWidthMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    config.getHeightMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            Rect place = new Rect();
            Gravity.apply(config.getGravity(), view.getMeasuredWidth(), view.getMeasuredHeight(),
                    new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), place);
            params.x = place.left + config.getOffsetPair().getFirst();
            params.y = place.top + config.getOffsetPair().getSecond();
            try {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            } catch (RuntimeException error) {
                callbackCreateFailed("Window exception. " + error.getMessage());
                return;
            }
            config.setLayoutView(view);
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(true, null, view);
            }
        }

        /** The answer to the overlay permission request: make the float, or report why not. */
        @Override
        public void permissionResult(boolean granted) {
            if (granted) {
                createAppFloat();
            } else {
                callbackCreateFailed("No permission exception. You need to turn on overlay permissions.");
            }
        }
    }
}
