package com.solrira.homemp3.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoolMainMusicActivityTest {

    @Test
    public void searchShowsItsProgressMarkUntilTheRequestEnds() {
        CoolMainMusicActivity activity = Robolectric.buildActivity(CoolMainMusicActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        EditText query = (EditText) activity.binding.searchView.getChildAt(0);
        query.setText("morning");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        for (int i = 0; i < 50 && activity.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            try {
                Thread.sleep(100); // the request runs on an io thread and ends at its hidden address
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }
}
