package app.ui.home;

import app.task.FolderSongsSource;
import app.task.FolderPickerPresenter;
import app.task.FolderSongsConsumer;
import app.ui.base.BindingInflatingFragment;

import java.io.File;
import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImportFileCallback implements f.b0.a.a.a.i_2.f_2 {
    public final FolderPickerFragment owner;

    @Override
    public void a(String filePath, File file) {
        if (file.canRead() && file.canWrite()) {
            BindingInflatingFragment fragment = this.owner;
            int requestCode = FolderPickerFragment.REQUEST_CODE;
            FolderPickerPresenter presenter = (FolderPickerPresenter) fragment.getPresenter();
            Objects.requireNonNull(presenter);
            FolderSongsSource task = new FolderSongsSource(presenter, filePath);
            presenter.disposable = Observable.create(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FolderSongsConsumer(presenter));
        }
    }

    public ImportFileCallback(FolderPickerFragment folderPickerFragment) {
        this.owner = folderPickerFragment;
    }
}
