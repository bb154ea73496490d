package app.task;

import app.mvp.BasePresenter;
import app.ui.home.SongListFragment;

import io.reactivex.disposables.Disposable;

public class ChannelListPresenter extends BasePresenter<SongListFragment> {
    public Disposable disposable;

    @Override
    public void onStart() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
