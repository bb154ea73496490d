/*
 * Supplies the two now-playing tabs to a ViewPager. Position 0 is PlayerFragment and position 1 is
 * LyricPanel, and both are created together in the constructor. Titles and fragments are read with
 * the same position, so a new tab must be added to both lists in the same order.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ui.home.LyricPanel;
import app.ui.home.player.PlayerFragment;

import java.util.ArrayList;

// The tabs of the now-playing screen: the player and the lyrics
public class PlayerPagerAdapter extends FragmentPagerAdapter {

    public final String[] titles = new String[] {
            MyApp.appContext.getString(R.string.label_now_playing),
            MyApp.appContext.getString(R.string.label_lyrics)
    };

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public PlayerPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragments.add(new PlayerFragment());
        fragments.add(new LyricPanel());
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
        // Returns the instance built in the constructor; any position other than 0 or 1 throws.
        return fragments.get(position);
    }
}
