package app.player;

import android.app.Activity;

import app.ad.StringCipher;

public class RequestPermissionListener implements f.a.a.g_2.g_3 {

    public final Activity activity;
    public final int requestCode;

    public RequestPermissionListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
        e.i.a.a_2.c(activity, new String[]{StringCipher.decrypt("")}, requestCode);
    }
}
