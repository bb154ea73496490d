/*
 * Takes a list of search keywords and, while the presenter still has its SearchFragment, replaces
 * the fragment's history items and refreshes the adapter.
 */
package app.task;

import android.view.View;

import app.model.SearchKeyword;
import app.music.online.SearchFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

// Shows the loaded search history in SearchFragment, hides the list when there is none
public final class SearchHistoryConsumer implements Consumer {
    public final SearchFragmentPresenter presenter;

    public SearchHistoryConsumer(SearchFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SearchFragment fragment = presenter.getView();
        // With no fragment from the presenter, the history is dropped.
        if (fragment == null) {
            return;
        }
        List<SearchKeyword> history = (List<SearchKeyword>) obj;
        fragment.historyItems.clear();
        fragment.historyItems.addAll(history);
        fragment.historyAdapter.notifyDataSetChanged();
        // Unlike the other list consumers, there is no empty view here: the recycler view itself
        // is hidden when no history is left and shown otherwise.
        fragment.recyclerView.setVisibility(fragment.historyItems.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
