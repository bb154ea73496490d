/*
 * Launches SplashActivity twice and checks the second launch after two seconds of looper time.
 * That launch must start MainActivity when PlaybackFlags reports busy, CoolMainMusicActivity
 * otherwise, and must finish the splash. Launcher.nextActivity skips intents aimed at the system.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;
import com.solrira.homemp3.ui.activitys.MainActivity;
import com.solrira.homemp3.ui.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.data.PlaybackFlags;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHomeScreenThatPlaybackFlagsChooses() throws Exception {
        // Robolectric builds the manifest's Application class before the test, and it must be
        // MyApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // The first run shows the guide; a later run moves on by itself after a second.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Only this second splash is checked.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs two seconds of simulated looper time, enough for the delayed move.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = Launcher.nextActivity(splash);
        // The expected class is read from PlaybackFlags at the moment of the check.
        Class<? extends Activity> home = PlaybackFlags.getInstance().isBusy() ? MainActivity.class : CoolMainMusicActivity.class;
        assertEquals(home.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building the home screen from the splash's intent checks that it starts from that intent
        // without throwing.
        Robolectric.buildActivity(home, next).setup();
    }
}
