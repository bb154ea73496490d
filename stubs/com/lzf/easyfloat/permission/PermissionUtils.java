// Stand-in for the EasyFloat library (com.lzf.easyfloat): PermissionUtils, for the permission to
// draw over other apps.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {

    /**
     * In this stub only the API level and Settings.canDrawOverlays decide, without the vendor ROM
     * checks that the EasyFloat library adds for some phones.
     */
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system setting for this app; the answer comes when the activity is back. */
    public static void requestPermission(final Activity activity, final OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            @Override
            public void onActivityPaused(Activity paused) {
                if (paused == activity) {
                    left = true;
                }
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity && left) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    result.permissionResult(checkPermission(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
