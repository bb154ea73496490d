package app.player;

import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;

public class DisableFlagListener implements f.a.a.g_2.g_3 {

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
        MyApp.preferences.edit().putBoolean(StringCipher.decrypt(""), false).apply();
    }
}
