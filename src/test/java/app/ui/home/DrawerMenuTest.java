/*
 * Robolectric tests of MainActivity's navigation drawer that fire menu items through the
 * NavigationView's menu and then check the started activity, or the fragment placed in container
 * R.id.fw together with its state. The last test clears PrefsManager's preferences at its end
 * because the loader it waits on writes a flag there.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.loader.app.LoaderManager;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.navigation.NavigationView;
import com.solrira.homemp3.ui.HomeThemeActivity;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.media.loader.AllSongsLoader;
import app.player.PrefsManager;
import app.reward.AdRewardManager;
import app.reward.RewardTimeListener;
import app.reward.WatchAdFragment;
import app.ui.databinding.MainDrawerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    @Test
    public void themeItemOfTheDrawerOpensTheThemeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationView nav = (NavigationView) ((MainDrawerBinding) activity.mainFragment.binding).navigationView;
        // performIdentifierAction runs the same selection handler as tapping the item, so the
        // theme screen's intent is recorded by the activity's shadow.
        nav.getMenu().performIdentifierAction(R.id.c_, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeThemeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void watchAdItemOpensTheScreenAndItsLabelShowsTheStoredMinutes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationView nav = (NavigationView) ((MainDrawerBinding) activity.mainFragment.binding).navigationView;
        nav.getMenu().performIdentifierAction(R.id.menu_watch_ad, 0);
        ShadowLooper.idleMainLooper();
        // The drawer item puts the watch-ad screen in container R.id.fw, where it is looked up
        // once the transaction has run.
        WatchAdFragment fragment = (WatchAdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fw);

        // Firing the ad-clicked callback directly stores a pending watch time that the screen's
        // label then shows.
        new RewardTimeListener(AdRewardManager.getInstance(), fragment.rewardListener).onAdClicked();
        ShadowLooper.idleMainLooper();
        // The pending time is in milliseconds; integer division turns, for example, 90,000 ms into
        // 1 minute, the same number the label must format.
        long minutes = AdRewardManager.getInstance().getPendingWatchTime() / 1000 / 60;
        assertTrue(fragment.timeText.isShown());
        // The label must read exactly R.string.ld formatted with that minute count.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ld, minutes), fragment.timeText.getText().toString());
    }

    @Test
    public void myPlaylistsItemOpensTheListOfLoaderSix() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationView nav = (NavigationView) ((MainDrawerBinding) activity.mainFragment.binding).navigationView;
        nav.getMenu().performIdentifierAction(R.id.menu_my_playlists, 0);
        ShadowLooper.idleMainLooper();
        PlaylistListFragment fragment = (PlaylistListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fw);
        // The playlists screen owns loader id 6, which the test casts to AllSongsLoader to read
        // its result.
        AllSongsLoader loader = (AllSongsLoader) LoaderManager.getInstance(fragment).getLoader(6);
        // Waits up to 100 rounds of 50 ms of real time while running the main looper, until the
        // loader's background work has delivered a result.
        for (int i = 0; i < 100 && loader.result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(fragment.isVisible());
        // The fragment's list must equal the loader's result, showing that the delivery reached
        // the screen.
        assertEquals(loader.result, fragment.playlists);
        // the loader's flag sits under the hidden key that PlaybackFlags and the home read too: later tests go without it
        PrefsManager.getInstance(activity).prefs.edit().clear().commit();
    }
}
