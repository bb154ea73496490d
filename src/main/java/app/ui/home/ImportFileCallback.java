package app.ui.home;

import app.task.ImportPathTask;
import app.task.ImportPresenter;
import app.task.ImportResultConsumer;
import app.ui.base.BindingInflatingFragment;

import java.io.File;
import java.util.Objects;

public class ImportFileCallback implements f.b0.a.a.a.i_2.f_2 {
    public final FolderPickerFragment owner;

    @Override
    public void a(String filePath, File file) {
        if (file.canRead() && file.canWrite()) {
            BindingInflatingFragment fragment = this.owner;
            int requestCode = FolderPickerFragment.REQUEST_CODE;
            ImportPresenter presenter = (ImportPresenter) fragment.getPresenter();
            Objects.requireNonNull(presenter);
            ImportPathTask task = new ImportPathTask(presenter, filePath);
            presenter.disposable = new i.a.t.e.c.a_2<>(task)
                    .e(i.a.v.a_2.a)
                    .a(i.a.p.a.a_2.a())
                    .b(new ImportResultConsumer(presenter));
        }
    }

    public ImportFileCallback(FolderPickerFragment folderPickerFragment) {
        this.owner = folderPickerFragment;
    }
}
