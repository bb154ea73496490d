package app.ui.home;

import java.util.List;

import app.mvp.MvpView;

// A screen that shows a song list loaded by a SongListPresenter; tag tells which list the items are.
public interface SongListView extends MvpView {
    void updateList(Object tag, List items);
}
