/*
 * Handles the dialog's negative button by closing the dialog and changing nothing else.
 */
package app.music.online;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    public DismissDialogListener(SearchFragment fragment) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
