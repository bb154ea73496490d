/*
 * Presenter for SearchActivity that attaches the activity as soon as it is built and holds the
 * last submitted query.
 */
package app.task;

import com.solrira.homemp3.ui.activitys.SearchActivity;

import app.mvp.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchActivity> {
    // the last submitted search
    public String query;

    public SearchPresenter(SearchActivity activity) {
        attachView(activity);
    }
}
