package app.music.online;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagedSearchFragmentTest {

    @Test
    public void shortPageAfterFullOneEndsPaging() {
        PagedSearchFragment loader = new PagedSearchFragment();
        loader.keyword = "song";
        loader.page = 2; // a full first page was read
        loader.fetchSongs(); // no results (its host is hidden): a short page
        assertTrue(loader.paginateCallbacks.hasLoadedAllItems());
    }
}
