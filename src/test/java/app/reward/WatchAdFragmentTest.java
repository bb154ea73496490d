/*
 * Robolectric tests that attach WatchAdFragment to a bare SupportActivity and drive it through its
 * watch button and through a RewardTimeListener wrapped around its rewardListener. The results are
 * read from the fragment's views, the latest toast and the AdRewardManager instance returned by
 * getInstance.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;

@RunWith(RobolectricTestRunner.class)
public class WatchAdFragmentTest {

    @Test
    public void watchingAnAdThatNeverFillsEndsInTheFailureToast() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        WatchAdFragment fragment = new WatchAdFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // SystemClock.sleep moves Robolectric's simulated clock forward two seconds before the
        // click; it does not wait in real time.
        SystemClock.sleep(2000);

        fragment.watchButton.performClick();
        // Advancing the main looper five simulated seconds runs every task the click posted within
        // that window, so delayed ad callbacks finish before the toast is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.j0), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, AdRewardManager.getInstance().getRemainingTime());
    }

    @Test
    public void earnedTimeStartsTheAdFreeCountdownAndRunsOut() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        WatchAdFragment fragment = new WatchAdFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AdRewardManager manager = AdRewardManager.getInstance();
        // The reward callback is fired directly, with no ad shown, so the countdown starts from a
        // known point.
        new RewardTimeListener(manager, fragment.rewardListener).onRewardEarned();
        SystemClock.sleep(5000);

        fragment.timeText.performClick();
        assertTrue(manager.isAdFree());
        assertEquals(View.VISIBLE, fragment.countdownText.getVisibility());
        // After 121 simulated seconds the countdown view must be hidden again.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals(View.GONE, fragment.countdownText.getVisibility());

        // Moving startTime back 121,000 ms puts the reward start that far in the past, so isAdFree
        // has to report the reward as used up.
        manager.startTime -= 121_000L;
        assertFalse(manager.isAdFree());
    }
}
