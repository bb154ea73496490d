/*
 * Presenter for ChannelListFragment that holds a Disposable and disposes it on destroy unless it
 * is null or already disposed.
 */
package app.task;

import app.mvp.BasePresenter;
import app.ui.home.ChannelListFragment;

import io.reactivex.disposables.Disposable;

public class ChannelListPresenter extends BasePresenter<ChannelListFragment> {
    public Disposable disposable;

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
