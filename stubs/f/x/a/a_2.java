// Stand-in for the EasyFloat library (com.lzf.easyfloat, shrunk to f.x.a): EasyFloat and its Builder (a_3).
// FloatWindowHelper builds the config itself and calls the Builder's c() for a window over all apps.
package f.x.a;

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

import f.x.a.d.e_2;
import f.x.a.d.h_2;

public class a_2 {

    private static final a_2 instance = new a_2();

    /** The library's companion object. */
    public static a_2 a() {
        return instance;
    }

    public static class a_3 implements h_2 {

        public final Context a;
        public final FloatConfig b = new FloatConfig();

        public a_3(Context context) {
            a = context;
        }

        /** callbackCreateFailed */
        public void b(String reason) {
            Log.w("EasyFloat", reason);
            e_2 callbacks = b.getCallbacks();
            if (callbacks != null) {
                callbacks.a(false, reason, null);
            }
        }

        /** createAppFloat: a window over all apps, placed by the config's gravity and offset. */
        public void c() {
            Context context = a.getApplicationContext();
            FloatingView view = new FloatingView(context, null, 0);
            view.setTag(b.getFloatTag());
            view.setFloatConfig(b);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    b.getWidthMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    b.getHeightMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            Rect place = new Rect();
            Gravity.apply(b.getGravity(), view.getMeasuredWidth(), view.getMeasuredHeight(),
                    new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), place);
            params.x = place.left + b.getOffsetPair().getFirst();
            params.y = place.top + b.getOffsetPair().getSecond();
            try {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            } catch (RuntimeException error) {
                b("Window exception. " + error.getMessage());
                return;
            }
            b.setLayoutView(view);
            if (b.getCallbacks() != null) {
                b.getCallbacks().a(true, null, view);
            }
        }

        /** The answer to the overlay permission request: make the float, or report why not. */
        @Override
        public void a(boolean granted) {
            if (granted) {
                c();
            } else {
                b("No permission exception. You need to turn on overlay permissions.");
            }
        }
    }
}
