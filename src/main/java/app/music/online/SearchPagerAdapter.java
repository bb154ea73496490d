/*
 * Supplies the search screen's view pager with four search-result fragments, created once in the
 * constructor and handed back by position. Each tab's title is a numbered label, so position 0 is
 * shown as source 1.
 */
package app.music.online;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.music.online.base.SearchResultsFragment;

import java.util.ArrayList;

// The tabs of the search screen: one page of results from each online source
public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Insertion order is tab order. getItem returns these same instances rather than making new
     * ones.
     */
    public ArrayList<SearchResultsFragment> fragments = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragments.add(new OffsetSearchFragment());
        fragments.add(new JsonQuerySearchFragment());
        fragments.add(new PagedSearchFragment());
        fragments.add(new TaggedSearchFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position + 1 fills the label's placeholder, so the tab at position 2 is shown with the
        // number 3.
        return MyApp.appContext.getString(R.string.label_source, position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
