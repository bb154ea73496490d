package app.ui.home;

import app.task.ImportPathTask;
import app.task.ImportPresenter;
import app.task.ImportResultConsumer;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImportFileCallback implements ChooserDialog.Result {
    public final FolderPickerFragment owner;

    @Override
    public void onChoosePath(String filePath, File file) {
        if (file.canRead() && file.canWrite()) {
            ImportPresenter presenter = owner.getPresenter();
            ImportPathTask task = new ImportPathTask(presenter, filePath);
            presenter.disposable = Observable.create(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImportResultConsumer(presenter));
        }
    }

    public ImportFileCallback(FolderPickerFragment folderPickerFragment) {
        this.owner = folderPickerFragment;
    }
}
