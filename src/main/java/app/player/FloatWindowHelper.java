package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.downloademp4.run.musicmp3.music.R;
import com.dueeeke.videoplayer.player.VideoView;
import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.view.FloatVideoController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.ad.StringCipher;

public class FloatWindowHelper {

    public static final String TAG = "";

    public static void show(Activity activity, SongInfo song, ArrayList<SongInfo> songs, long position) {
        f.x.a.a_2.a();
        new WeakReference<>(activity);
        f.x.a.a_2.a_3 appFloat = new f.x.a.a_2.a_3(activity);
        f.x.a.c.a_2 showPattern = f.x.a.c.a_2.ALL_TIME;
        appFloat.b.setShowPattern(showPattern);
        f.x.a.c.b sidePattern = f.x.a.c.b.RESULT_SIDE;
        appFloat.b.setSidePattern(sidePattern);
        appFloat.b.setGravity(Gravity.CENTER);
        appFloat.b.setOffsetPair(new kotlin.Pair<>(0, 0));
        appFloat.b.setLayoutId(R.layout.c_);
        appFloat.b.setInvokeView(null);
        appFloat.b.setCallbacks(new f.x.a.d.e_2() {
            public VideoView videoView;

            @Override
            public void a(boolean isCreated, String msg, View view) {
                StringCipher.decrypt("");
                if (!isCreated || view == null) {
                    return;
                }
                try {
                    videoView = view.findViewById(R.id.kl);
                    videoView.setVideoController(new FloatVideoController(activity, videoView, song, songs, position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b() {
                StringCipher.decrypt("");
                if (videoView != null) {
                    videoView.clearOnStateChangeListeners();
                    videoView.release();
                    videoView = null;
                }
            }
        });

        String error;
        if (appFloat.b.getLayoutId() == null) {
            error = "No layout exception. You need to set up the layout file.";
        } else {
            boolean uninitialized = false;
            int ordinal = appFloat.b.getShowPattern().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    if (!appFloat.b.getFilterSet().isEmpty()) {
                        uninitialized = true;
                    }
                } else {
                    uninitialized = true;
                }
            }
            if (!uninitialized) {
                if (appFloat.b.getShowPattern() == f.x.a.c.a_2.CURRENT_ACTIVITY) {
                    Context context = appFloat.a;
                    if (context instanceof Activity) {
                        Activity floatActivity = (Activity) context;
                        FrameLayout parent = (FrameLayout) floatActivity.getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        FloatConfig config = appFloat.b;
                        FloatingView floatingView = new FloatingView(floatActivity, null, 2);
                        String floatTag = config.getFloatTag();
                        if (floatTag == null) {
                            floatTag = floatActivity.getComponentName().getClassName();
                        }
                        floatingView.setTag(floatTag);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                config.getWidthMatch() ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                                !config.getHeightMatch() ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT);
                        // Gravity only applies when no explicit location was set.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(config.getLocationPair(), new kotlin.Pair<>(0, 0))) {
                            params.gravity = config.getGravity();
                        }
                        floatingView.setLayoutParams(params);
                        floatingView.setFloatConfig(config);
                        parent.addView(floatingView);
                        config.setLayoutView(floatingView);
                        f.x.a.d.e_2 callbacks = config.getCallbacks();
                        if (callbacks != null) {
                            callbacks.a(true, null, floatingView);
                        }
                        if (config.getFloatCallbacks() != null) {
                            throw null;
                        }
                        return;
                    }
                    appFloat.b("Context exception. Activity float need to pass in a activity context.");
                    return;
                }
                if (f.x.a.e.c.a(appFloat.a)) {
                    appFloat.c();
                    return;
                }
                Context context = appFloat.a;
                if (context instanceof Activity) {
                    f.x.a.e.c.c((Activity) context, appFloat);
                    return;
                }
                appFloat.b("Context exception. Request Permission need to pass in a activity context.");
                return;
            }
            error = "Uninitialized exception. You need to initialize in the application.";
        }
        appFloat.b(error);
    }
}
