/*
 * Supplies the three home tabs to a ViewPager through FragmentPagerAdapter. The constructor builds
 * every fragment up front and keeps them in fragments. getPageTitle reads titles and getItem reads
 * fragments with the same position, so the two lists must stay in the same order.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ui.LocalSongsFragment;
import app.ui.home.ChannelListFragment;
import app.ui.home.FolderListFragment;

import java.util.ArrayList;

// The tabs of the home screen: local songs A-Z, online playlists, and the song folders (tab 2, where new
// downloads show up)
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Resolved from MyApp.appContext when the adapter is built, so that context must already be
     * set. The first entry reuses R.string.o9, the string FolderListFragment shows after each
     * folder's song count.
     */
    public final String[] titles = new String[] {
            MyApp.appContext.getString(R.string.o9),
            MyApp.appContext.getString(R.string.label_playlists),
            MyApp.appContext.getString(R.string.label_folders)
    };

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragments.add(new LocalSongsFragment());
        fragments.add(new ChannelListFragment());
        fragments.add(new FolderListFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
