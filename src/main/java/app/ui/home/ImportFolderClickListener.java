/*
 * Opens a folder chooser from the owner fragment's activity when the storage permission check
 * passes, and sends the chosen path to ImportFileCallback for that fragment.
 */
package app.ui.home;

import android.os.Environment;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.obsez.android.lib.filechooser.ChooserDialog;

public final class ImportFolderClickListener implements View.OnClickListener {
    public final FolderPickerFragment owner;

    @Override
    public final void onClick(View view) {
        // Any failure while checking permissions or building and showing the dialog is printed and
        // swallowed, so the click simply does nothing.
        try {
            if (app.data.store.MediaHelper.checkPermissions(owner._mActivity, FolderPickerFragment.REQUEST_CODE)) {
                ChooserDialog dialog = new ChooserDialog(owner._mActivity);
                dialog.titleRes = R.string.fi;
                dialog.okRes = R.string.m1;
                dialog.negativeRes = R.string.az;
                dialog.withFilter(true, false);
                dialog.withStartFile(Environment.getExternalStorageDirectory().getPath());
                // This callback is the only difference from the floating button's chooser in
                // FolderPickerFragment, which uses PathSelectCallback.
                dialog.chosenListener = new ImportFileCallback(owner);
                dialog.build();
                dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ImportFolderClickListener(FolderPickerFragment folderPickerFragment) {
        this.owner = folderPickerFragment;
    }
}
