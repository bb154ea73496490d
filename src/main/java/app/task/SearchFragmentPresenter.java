/*
 * Presenter for SearchFragment that holds a Disposable and disposes it on destroy unless it is
 * null or already disposed.
 */
package app.task;

import app.mvp.BasePresenter;
import app.music.online.SearchFragment;

import io.reactivex.disposables.Disposable;

public class SearchFragmentPresenter extends BasePresenter<SearchFragment> {
    public Disposable disposable;

    @Override public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
