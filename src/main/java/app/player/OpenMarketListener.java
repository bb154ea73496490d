/*
 * Dialog button handler that dismisses the dialog and starts an activity for a URI made of a fixed
 * prefix plus this app's package name. Any failure, such as no activity able to handle the intent,
 * is printed and swallowed.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ad.StringCipher;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class OpenMarketListener implements MaterialDialog.SingleButtonCallback {

    public final Activity activity;

    public OpenMarketListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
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
