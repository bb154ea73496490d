/*
 * Runs a saved search when a history row is clicked: the row's tag holds its SearchKeyword, and
 * its text is put into the host SearchActivity's search view and submitted.
 */
package app.music.online;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.SearchKeyword;
import com.solrira.homemp3.ui.activitys.SearchActivity;

public class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchKeyword item = (SearchKeyword) v.getTag();
        AppCompatActivity activity = fragment.activity;
        // Nothing happens before attach or when the search view is unset; the cast fails if the
        // host is not a SearchActivity.
        if (activity != null) {
            if (((SearchActivity)activity).searchView != null)
                ((SearchActivity)activity).searchView.setQuery(item.text, true);
        }
    }
}
