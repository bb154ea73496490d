package app.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ad.StringCipher;

public class OpenMarketListener implements f.a.a.g_2.g_3 {

    public final Activity activity;

    public OpenMarketListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
        try {
            Intent intent = new Intent(StringCipher.decrypt(""),
                                       Uri.parse(StringCipher.decrypt("") + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
