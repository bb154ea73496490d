/*
 * Dialog button handler that dismisses the dialog and, on API 23 and later, starts an activity for
 * result with an intent whose data URI carries this app's package name. The intent is started only
 * when some activity can handle it; otherwise a toast resource is shown.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.downloademp4.run.musicmp3.music.R;

import app.ad.StringCipher;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class OpenAppSettingsListener implements MaterialDialog.SingleButtonCallback {

    public final Activity activity;
    public final int requestCode;

    public OpenAppSettingsListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // Below API 23 the click only dismisses the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(StringCipher.decrypt(""),
                                       Uri.fromParts(StringCipher.decrypt(""), activity.getPackageName(), null));
            // Only start the intent when some activity can handle it.
            if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                // The outcome returns to the activity's onActivityResult with the stored
                // requestCode.
                activity.startActivityForResult(intent, requestCode);
            } else {
                MusicUtils.showToastRes(R.string.lf);
            }
        }
    }
}
