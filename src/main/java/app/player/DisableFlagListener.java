/*
 * Dialog button handler that closes the dialog and then stores false under a fixed key in the
 * app-wide shared preferences.
 */
package app.player;

import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DisableFlagListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // apply() writes asynchronously, so the value is visible in memory at once but may reach
        // disk after onClick returns.
        MyApp.preferences.edit().putBoolean(StringCipher.decrypt(""), false).apply();
    }
}
