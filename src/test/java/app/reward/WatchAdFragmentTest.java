package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.downloademp4.run.musicmp3.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import l.c.a.e_2;

@RunWith(RobolectricTestRunner.class)
public class WatchAdFragmentTest {

    @Test
    public void watchingAnAdThatNeverFillsEndsInTheFailureToast() {
        e_2 host = Robolectric.buildActivity(e_2.class).setup().get();
        WatchAdFragment fragment = new WatchAdFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SystemClock.sleep(2000);

        fragment.watchButton.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.j0), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, AdRewardManager.getInstance().getRemainingTime());
    }

    @Test
    public void earnedTimeKeepsTheAppAdFreeUntilItRunsOut() {
        AdRewardManager manager = AdRewardManager.getInstance();
        manager.startTime = System.currentTimeMillis();
        AdRewardManager.rewardDuration = 60_000L;
        assertTrue(manager.isAdFree());
        assertTrue(manager.getRemainingTime() > 0);

        manager.startTime = System.currentTimeMillis() - 120_000L;
        assertEquals(false, manager.isAdFree());
        assertEquals(0L, AdRewardManager.rewardDuration);
    }
}
