/*
 * Dialog button handler that dismisses the dialog and asks, through ActivityCompat, for one fixed
 * permission. The user's answer is delivered to the activity's onRequestPermissionsResult with the
 * stored requestCode.
 */
package app.player;

import android.app.Activity;

import app.ad.StringCipher;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import androidx.core.app.ActivityCompat;

public class RequestPermissionListener implements MaterialDialog.SingleButtonCallback {

    public final Activity activity;
    public final int requestCode;

    public RequestPermissionListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{StringCipher.decrypt("")}, requestCode);
    }
}
