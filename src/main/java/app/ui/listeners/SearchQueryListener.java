/*
 * Handles suggestion events from the search screen's SearchView, reading the chosen row from the
 * cursor of the activity's suggestionAdapter.
 */
package app.ui.listeners;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

import com.solrira.homemp3.ui.activitys.SearchActivity;

public class SearchQueryListener implements SearchView.OnSuggestionListener {
    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false leaves highlighted suggestions to the SearchView's default handling.
        return false;
    }

    // A tapped suggestion becomes the query and is searched
    @Override
    public boolean onSuggestionClick(int position) {
        Cursor cursor = activity.suggestionAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            activity.searchView.setQuery(activity.suggestionAdapter.convertToString(cursor), true);
        }
        // Reports the click as handled even when the cursor is null or the position is out of
        // range.
        return true;
    }
}
