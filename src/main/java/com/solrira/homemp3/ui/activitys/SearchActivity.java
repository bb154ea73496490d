/*
 * Search screen built on BasePresenterActivity with a SearchPresenter that holds the current
 * query. bindUI sets up the toolbar SearchView with a suggestion adapter and a suggestion
 * listener, restores any earlier query, and adds a SearchFragment to the fw container. Typing
 * starts a background SearchSuggestTask. Submitting stores the query in the presenter, saves it to
 * history through the results fragment's presenter, and asks each SearchResultsFragment child page
 * to search it.
 */
package com.solrira.homemp3.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.player.BackgroundHelper;
import app.music.online.base.SearchResultsFragment;
import app.task.SaveSearchHistoryTask;
import app.task.SearchFragmentPresenter;
import app.task.SearchPresenter;
import app.task.SearchSuggestTask;
import app.ui.adapters.SuggestionAdapter;
import app.ui.base.BasePresenterActivity;
import app.music.online.SearchFragment;
import app.ui.listeners.SearchCloseClickListener;
import app.ui.listeners.SearchQueryListener;
import app.util.ThreadUtils;

import java.lang.reflect.Field;
import androidx.fragment.app.FragmentTransaction;

public class SearchActivity extends BasePresenterActivity implements
        SearchView.OnQueryTextListener {

    public SearchView searchView;
    public SuggestionAdapter suggestionAdapter;
    public SearchFragment resultsFragment;

    public static final int initialIndex = 0;

    /**
     * Hides the soft keyboard for whatever view has focus, then makes the SearchView unfocusable
     * so it does not take focus again. bindUI is where focusability is turned back on.
     */
    public void hideKeyboard(){
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(StringCipher.decrypt(""));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if(searchView != null){
            searchView.clearFocus();
            searchView.setFocusableInTouchMode(false);
            searchView.setFocusable(false);
        }
    }

    @Override
    public void bindUI(View rootView) {
        Window window = getWindow();
        BackgroundHelper.applyBackground(window.getDecorView(), -1.0f, -1.0f);

        Toolbar toolbar = (Toolbar) findViewById(R.id.wi);
        toolbar.setNavigationOnClickListener(new SearchCloseClickListener(this));

        Menu menu = toolbar.getMenu();

        final MenuItem menuItem = menu.findItem(R.id.c0);
        final View view = menuItem.getActionView();
        searchView = (SearchView) view;
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Expanding the action view at once shows the query field open, without the user first
        // tapping a search icon.
        searchView.onActionViewExpanded();
        searchView.setQueryHint(getString(R.string.abc_search_hint));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        searchView.setFocusableInTouchMode(true);
        searchView.setFocusable(true);
        AutoCompleteTextView textView = (AutoCompleteTextView)searchView.findViewById(R.id.search_src_text);
        // Swap a private drawable resource of the query text view via reflection.
        try{
            Field field = TextView.class.getDeclaredField(StringCipher.decrypt(""));
            field.setAccessible(true);
            field.set(textView, R.drawable.fe);
        }catch(Exception e){
        }

        // Replace the image of a private ImageView held by the SearchView.
        try {
            Field mCloseButtonField = searchView.getClass().getDeclaredField(StringCipher.decrypt(""));
            mCloseButtonField.setAccessible(true);
            ImageView mCloseButton = (ImageView) mCloseButtonField.get(searchView);
            mCloseButton.setImageResource(R.drawable.n1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter starts with a null cursor. It maps one decrypted column name onto the z7
        // view of each hg row.
        suggestionAdapter = new SuggestionAdapter(MyApp.appContext,
                R.layout.hg, null, new String[]{StringCipher.decrypt("")},
                new int[]{R.id.z7}, 0);
        searchView.setSuggestionsAdapter(suggestionAdapter);

        searchView.setOnSuggestionListener(new SearchQueryListener(this));

        // setQuery with submit true goes through onQueryTextSubmit. That method looks up the
        // results fragment in fw, so it dispatches the search only if that fragment is already
        // attached when this runs.
        if(!TextUtils.isEmpty(((SearchPresenter) getPresenter()).query)){
            searchView.setQuery(((SearchPresenter) getPresenter()).query, true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fw);
        // A fragment is added only when fw is empty. After recreation the FragmentManager has
        // already restored one, so no duplicate is added, and resultsFragment then stays null.
        if(currentFragment == null){
            resultsFragment = new SearchFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fw, resultsFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current query is written to the saved state under a decrypted key.
        outState.putString(StringCipher.decrypt(""), ((SearchPresenter) getPresenter()).query);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    // A submitted search: kept in the history, and every source tab of the results searches it
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false for an empty query lets the SearchView apply its default handling
        // instead.
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        ((SearchPresenter) getPresenter()).query = query;
        searchView.clearFocus();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fw);
        if (fragment instanceof SearchFragment) {
            SearchFragment results = (SearchFragment) fragment;
            // History is saved on a background thread through the results fragment's presenter.
            // The per-page loop below then searches every SearchResultsFragment child currently
            // attached, across the source tabs.
            ThreadUtils.execute(new SaveSearchHistoryTask((SearchFragmentPresenter) results.getPresenter(), query));
            for (Fragment page : results.getChildFragmentManager().getFragments()) {
                if (page instanceof SearchResultsFragment) {
                    ((SearchResultsFragment) page).search(query);
                }
            }
        }
        return true;
    }

    // Typing: suggestions for the text so far
    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text does not start a suggestion task.
        if (!TextUtils.isEmpty(newText)) {
            ThreadUtils.execute(new SearchSuggestTask((SearchPresenter) getPresenter(), newText));
        }
        // Returning false leaves the SearchView's default behaviour in place, which includes
        // showing the adapter's suggestions.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv;
    }

    @Override
    public Object createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the ar exit animation after the base finish, with no enter animation.
        overridePendingTransition(0, R.anim.ar);
    }
}
