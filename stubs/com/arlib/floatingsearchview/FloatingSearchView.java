// Stand-in for FloatingSearchView (com.arlib.floatingsearchview.FloatingSearchView): a plain search bar that
// reports the query when the keyboard's search action is pressed.
package com.arlib.floatingsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class FloatingSearchView extends FrameLayout {
    private final EditText queryText;
    private OnSearchListener searchListener;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setHint(android.R.string.search_go);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (searchListener != null) {
                    searchListener.onSearchAction(v.getText().toString());
                }
                return true;
            }
        });
        addView(queryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    /**
     * This stub shows no suggestion list, so onSuggestionClicked is never called. The library
     * calls it when a listed suggestion is tapped.
     */
    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }
}
