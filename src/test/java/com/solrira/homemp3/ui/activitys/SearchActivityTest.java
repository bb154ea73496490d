package com.solrira.homemp3.ui.activitys;

import static org.junit.Assert.assertEquals;

import com.downloademp4.run.musicmp3.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.data.PlaybackFlags;
import app.music.online.SearchFragment;
import app.music.online.base.BaseSongLoader;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void submittedQueryIsSearchedOnEverySourceTab() {
        PlaybackFlags.getInstance().primaryFlag = true; // online mode: the results have source tabs
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.searchView.setQuery("piano", true);
        SearchFragment results = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fw);
        assertEquals(4, results.pagerAdapter.fragments.size());
        for (BaseSongLoader tab : results.pagerAdapter.fragments) {
            assertEquals("piano", tab.keyword);
        }
    }
}
