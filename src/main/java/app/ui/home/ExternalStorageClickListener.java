package app.ui.home;

import android.os.Environment;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;

import java.util.Objects;

public final class ExternalStorageClickListener implements View.OnClickListener {
    public final FolderPickerFragment owner;

    @Override
    public final void onClick(View view) {
        FolderPickerFragment owner = this.owner;
        Objects.requireNonNull(owner);
        try {
            if (app.data.store.MediaHelper.checkPermissions(owner._mActivity, 102)) {
                f.b0.a.a.a.i_2 dialog = new f.b0.a.a.a.i_2(owner._mActivity);
                dialog.p = R.string.fi;
                dialog.q = R.string.m1;
                dialog.r = R.string.az;
                dialog.f(true, false);
                dialog.g(Environment.getExternalStorageDirectory().getPath());
                dialog.m = new ImportFileCallback(owner);
                dialog.a();
                dialog.d();
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    public ExternalStorageClickListener(FolderPickerFragment folderPickerFragment) {
        this.owner = folderPickerFragment;
    }
}
