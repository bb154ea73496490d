/*
 * Robolectric tests of HomeThemeActivity. The first creates MainActivity, taps the third entry of
 * the theme list, finishes the theme screen and waits until MainActivity's window background was
 * made from drawable s7. The second stores an empty string under PlayerSettings.KEY_DIR_SAVED and
 * checks that the screen opens on DEFAULT_CONFIG's state. Both tests clear PrefsManager's
 * preferences at the end, and settle polls a condition while moving real and simulated time
 * forward.
 */
package com.solrira.homemp3.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.player.PlayerSettings;
import app.player.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeThemeActivityTest {

    @Test
    public void aChosenThemeBecomesTheHomeScreensBackground() {
        // The home screen is created first and stays alive; its decor view is what the test checks
        // once the theme screen is gone.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<HomeThemeActivity> controller = Robolectric.buildActivity(HomeThemeActivity.class).setup();
        HomeThemeActivity themes = controller.get();
        settle(() -> HomeThemeActivity.themes.size() > 2); // the built-in themes follow the stored ones (table hidden: none)
        // Measuring and laying the list out at 360x720 binds holders for the visible rows.
        // findViewHolderForAdapterPosition(2) returns null for a position with no bound holder,
        // and the click below would then throw.
        themes.binding.songRecycler.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        themes.binding.songRecycler.layout(0, 0, 360, 720);
        // Guards the list order: if position 2 is not the theme with state 101, the test fails
        // here rather than at the background check.
        assertEquals(101, HomeThemeActivity.themes.get(2).state);
        themes.binding.songRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();

        themes.finish();
        // finish() only marks the activity as finishing under Robolectric, so pause and stop are
        // driven on the controller to take the theme screen through those callbacks.
        controller.pause().stop();
        View decor = home.getWindow().getDecorView();
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so the check needs no bitmap comparison.
        settle(() -> decor.getBackground() != null && shadowOf(decor.getBackground()).getCreatedFromResId() == R.drawable.s7);
        assertEquals(R.drawable.s7, shadowOf(decor.getBackground()).getCreatedFromResId());
        // the theme sits under the hidden key that MyApp reads as a flag at start: later tests go without it
        PrefsManager.getInstance(home).prefs.edit().clear().commit();
    }

    @Test
    public void opensOnTheDefaultFadeWhenTheSavedFadeIsEmpty() {
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString(PlayerSettings.KEY_DIR_SAVED, "");
        HomeThemeActivity themes = Robolectric.buildActivity(HomeThemeActivity.class).setup().get();
        // An empty saved value must fall back to the default config's state.
        assertEquals(PlayerSettings.DEFAULT_CONFIG.state, themes.currentTheme.state);
        PrefsManager.getInstance(themes).prefs.edit().clear().commit();
    }

    // The theme is saved on a worker thread and announced on the main looper.
    private static void settle(BooleanSupplier done) {
        // Runs at most 100 rounds and stops as soon as done holds. Each round sleeps 20 ms of real
        // time so the worker can run, advances Robolectric's clock 100 ms and runs the main
        // looper's due tasks. The worst case is about 2 s real and 10 s simulated. It never fails
        // by itself; the caller's assertion does.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling.
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
