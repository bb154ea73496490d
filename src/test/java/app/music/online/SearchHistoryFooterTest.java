/*
 * Two tests on SearchActivity's SearchFragment history list. Both push a single keyword, "piano",
 * through SearchHistoryConsumer into the fragment's presenter. The first checks that the clear
 * button appears as the list's second child, just below that keyword, and that confirming the
 * clear dialog empties historyItems and hides the list. The second sends a HistoryUpdateEvent and
 * expects the list to be reloaded from storage, which holds nothing, so the keyword added before
 * is gone.
 */
package app.music.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.event.HistoryUpdateEvent;
import app.model.SearchKeyword;
import app.task.SearchFragmentPresenter;
import app.task.SearchHistoryConsumer;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryFooterTest {

    @Test
    public void clearHistoryFooterShowsBelowTheHistoryAndClearsIt() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SystemClock.sleep(300); // the stored history (its table is hidden: none) comes back from the io thread
        ShadowLooper.idleMainLooper();
        // The search fragment sits in the R.id.fw container of the activity.
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fw);
        SearchKeyword tag = new SearchKeyword();
        tag.text = "piano";
        new SearchHistoryConsumer((SearchFragmentPresenter) fragment.getPresenter()).accept(new ArrayList<>(Collections.singletonList(tag)));
        // Draining the main looper applies the consumer's list update before the checks.
        ShadowLooper.idleMainLooper();

        // Child 0 is the row for the one keyword, so the footer must be child 1.
        assertSame(fragment.clearButton, fragment.recyclerView.getChildAt(1)); // the footer under the one keyword
        fragment.clearButton.performClick();
        // The clear button opens a confirmation dialog, and the history is cleared only through
        // its positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(fragment.historyItems.isEmpty());
        // With no history left, the whole list is hidden (GONE), not just emptied.
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void aHistoryUpdatePutsTheStoredHistoryInTheList() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fw);
        SearchKeyword tag = new SearchKeyword();
        tag.text = "piano";
        new SearchHistoryConsumer((SearchFragmentPresenter) fragment.getPresenter()).accept(new ArrayList<>(Collections.singletonList(tag)));
        ShadowLooper.idleMainLooper();

        // The event reloads from storage. An empty result therefore replaces the "piano" entry
        // instead of being merged with it.
        fragment.updateSearchHistory(new HistoryUpdateEvent()); // the stored history (its table is hidden) has none
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.historyItems.isEmpty());
    }
}
