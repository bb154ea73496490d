package app.task;

import android.view.View;

import app.model.Tag;
import app.music.online.SearchFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

// Shows the loaded search history in SearchFragment, hides the list when there is none
public final class SearchSubscriber implements Consumer {
    public final SearchDisposePresenter presenter;

    public SearchSubscriber(SearchDisposePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SearchFragment fragment = presenter.getView();
        if (fragment == null) {
            return;
        }
        List<Tag> history = (List<Tag>) obj;
        fragment.historyItems.clear();
        fragment.historyItems.addAll(history);
        fragment.historyAdapter.notifyDataSetChanged();
        fragment.recyclerView.setVisibility(fragment.historyItems.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
