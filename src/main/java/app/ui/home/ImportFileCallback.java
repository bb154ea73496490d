/*
 * Result callback for a ChooserDialog folder pick that starts a background song scan of the chosen
 * path. For a readable and writable folder it wraps the path in a FolderSongsSource, runs it as an
 * RxJava Observable on the io scheduler, and delivers results on the main thread to a
 * FolderSongsConsumer.
 */
package app.ui.home;

import app.task.FolderSongsSource;
import app.task.FolderPickerPresenter;
import app.task.FolderSongsConsumer;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImportFileCallback implements ChooserDialog.Result {
    public final FolderPickerFragment owner;

    @Override
    public void onChoosePath(String filePath, File file) {
        // A folder that fails either permission check is ignored with no feedback to the user.
        if (file.canRead() && file.canWrite()) {
            FolderPickerPresenter presenter = owner.getPresenter();
            FolderSongsSource task = new FolderSongsSource(presenter, filePath);
            // The same FolderPickerPresenter feeds the source and receives the results, and it
            // keeps the returned Disposable; each new pick overwrites that reference.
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
