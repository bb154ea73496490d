package app.task;

import app.mvp.BasePresenter;
import app.music.online.SearchFragment;

import i.a.q.b;

public class SearchDisposePresenter extends BasePresenter<SearchFragment> {
    public b disposable;

    @Override public void onStart() {
        if (disposable != null && !disposable.f()) {
            disposable.g();
        }
    }
}
