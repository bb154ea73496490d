/*
 * Presenter for FolderPickerFragment that holds a Disposable and disposes it on destroy unless it
 * is null or already disposed.
 */
package app.task;

import app.mvp.BasePresenter;
import app.ui.home.FolderPickerFragment;

import io.reactivex.disposables.Disposable;

public class FolderPickerPresenter extends BasePresenter<FolderPickerFragment> {
    public Disposable disposable;

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
