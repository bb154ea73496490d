package app.task;

import app.mvp.BasePresenter;
import app.ui.home.SongListFragment;

import i.a.q.b;

public class ItemDisposePresenter extends BasePresenter<SongListFragment> {
    public b disposable;

    @Override
    public void onStart() {
        if (disposable != null && !disposable.f()) {
            disposable.g();
        }
    }
}
