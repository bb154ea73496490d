/*
 * Click handler for the search screen's close button; a tap finishes the SearchActivity passed to
 * the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.SearchActivity;

// 关闭按钮
public class SearchCloseClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
