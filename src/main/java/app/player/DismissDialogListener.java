/*
 * Button callback for Material Dialogs that only dismisses the dialog it fires on, so any dialog
 * button can share one instance.
 */
package app.player;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DismissDialogListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
