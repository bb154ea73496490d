/*
 * Shows a floating video window through the EasyFloat library, then runs the library's creation
 * checks inline. The builder is configured to stay visible, snap to a side and start centered with
 * a fixed layout. Its callbacks attach a FloatVideoController to the window's VideoView once the
 * view exists, and release the player when the window is dismissed. After configuration, show
 * validates the layout and show pattern. An activity-level float is added straight into the
 * activity's content frame; any other float needs overlay permission, which is either already
 * granted or requested before the window is created.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.downloademp4.run.musicmp3.music.R;
import com.dueeeke.videoplayer.player.VideoView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.view.FloatVideoController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.ad.StringCipher;

public class FloatWindowHelper {

    public static final String TAG = "";

    /**
     * song, songs and position are captured by the anonymous callbacks and only reach the
     * controller when createdResult runs with a non-null view.
     */
    public static void show(Activity activity, SongInfo song, ArrayList<SongInfo> songs, long position) {
        EasyFloat.companion();
        new WeakReference<>(activity);
        EasyFloat.Builder appFloat = new EasyFloat.Builder(activity);
        ShowPattern showPattern = ShowPattern.ALL_TIME;
        appFloat.config.setShowPattern(showPattern);
        SidePattern sidePattern = SidePattern.RESULT_SIDE;
        appFloat.config.setSidePattern(sidePattern);
        appFloat.config.setGravity(Gravity.CENTER);
        appFloat.config.setOffsetPair(new kotlin.Pair<>(0, 0));
        appFloat.config.setLayoutId(R.layout.c_);
        appFloat.config.setInvokeView(null);
        appFloat.config.setCallbacks(new OnFloatCallbacks() {
            // Set on successful creation and cleared on dismiss, so a dismiss after a failed
            // creation does nothing.
            public VideoView videoView;

            @Override
            public void createdResult(boolean isCreated, String msg, View view) {
                StringCipher.decrypt("");
                // If creation failed or no view came back, controller setup is skipped and
                // videoView stays null.
                if (!isCreated || view == null) {
                    return;
                }
                // A missing view id or a failing controller constructor is printed and swallowed,
                // so show itself does not throw from this callback.
                try {
                    videoView = view.findViewById(R.id.kl);
                    videoView.setVideoController(new FloatVideoController(activity, videoView, song, songs, position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dismiss() {
                StringCipher.decrypt("");
                // Listeners are cleared before release so no state change reaches the controller
                // during teardown; nulling the field makes a second dismiss a no-op.
                if (videoView != null) {
                    videoView.clearOnStateChangeListeners();
                    videoView.release();
                    videoView = null;
                }
            }
        });

        String error;
        // The layout id set above makes this branch unreachable here; it reports the failure
        // through callbackCreateFailed instead of throwing.
        if (appFloat.config.getLayoutId() == null) {
            error = "No layout exception. You need to set up the layout file.";
        } else {
            boolean uninitialized = false;
            // Ordinal 0 passes; ordinals 1 and 2 always set the flag; ordinal 3 sets it only when
            // the filter set is non-empty; any other ordinal throws NoWhenBranchMatchedException.
            // A set flag ends in the uninitialized error below.
            int ordinal = appFloat.config.getShowPattern().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    if (!appFloat.config.getFilterSet().isEmpty()) {
                        uninitialized = true;
                    }
                } else {
                    uninitialized = true;
                }
            }
            if (!uninitialized) {
                // Activity-level path: the window becomes a child view of this activity and needs
                // no overlay permission.
                if (appFloat.config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
                    Context context = appFloat.activity;
                    if (context instanceof Activity) {
                        Activity floatActivity = (Activity) context;
                        // The float is added to the decor view's content FrameLayout, which is why
                        // a FrameLayout cast and FrameLayout params are used.
                        FrameLayout parent = (FrameLayout) floatActivity.getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        FloatConfig config = appFloat.config;
                        FloatingView floatingView = new FloatingView(floatActivity, null, 2);
                        String floatTag = config.getFloatTag();
                        // With no explicit tag, the activity's class name becomes the tag, so
                        // floats from one activity share it.
                        if (floatTag == null) {
                            floatTag = floatActivity.getComponentName().getClassName();
                        }
                        floatingView.setTag(floatTag);
                        // widthMatch and heightMatch choose between MATCH_PARENT and WRAP_CONTENT
                        // for each axis independently.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                config.getWidthMatch() ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                                !config.getHeightMatch() ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT);
                        // Gravity only applies when no explicit location was set.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(config.getLocationPair(), new kotlin.Pair<>(0, 0))) {
                            // Example: the location pair is (0, 0), so CENTER is applied; with any
                            // other location, gravity keeps its default.
                            params.gravity = config.getGravity();
                        }
                        floatingView.setLayoutParams(params);
                        floatingView.setFloatConfig(config);
                        parent.addView(floatingView);
                        // The layout view is stored in the config before the callback fires, so
                        // callback code can already reach it through the config.
                        config.setLayoutView(floatingView);
                        OnFloatCallbacks callbacks = config.getCallbacks();
                        if (callbacks != null) {
                            // createdResult runs synchronously with true, which triggers the
                            // controller setup in the callbacks above.
                            callbacks.createdResult(true, null, floatingView);
                        }
                        if (config.getFloatCallbacks() != null) {
                            throw null;
                        }
                        return;
                    }
                    // A non-activity context cannot host an activity-level float, so creation
                    // fails with this message.
                    appFloat.callbackCreateFailed("Context exception. Activity float need to pass in a activity context.");
                    return;
                }
                // App-level path: with overlay permission already granted the window is created at
                // once.
                if (PermissionUtils.checkPermission(appFloat.activity)) {
                    appFloat.createAppFloat();
                    return;
                }
                Context context = appFloat.activity;
                if (context instanceof Activity) {
                    // Without permission, the builder itself is passed to PermissionUtils, so what
                    // happens after the user answers depends on that flow.
                    PermissionUtils.requestPermission((Activity) context, appFloat);
                    return;
                }
                // A permission request needs an activity, so any other context fails here.
                appFloat.callbackCreateFailed("Context exception. Request Permission need to pass in a activity context.");
                return;
            }
            // Reached only when the show-pattern check above set the flag.
            error = "Uninitialized exception. You need to initialize in the application.";
        }
        appFloat.callbackCreateFailed(error);
    }
}
