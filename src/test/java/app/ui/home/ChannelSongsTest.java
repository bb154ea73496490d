/*
 * Robolectric test that attaches ChannelSongsFragment with a url argument to a SupportActivity,
 * runs LoadChannelPageTask synchronously on the main thread and checks that the fragment's empty
 * view is shown when no songs come back.
 */
package app.ui.home;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

@RunWith(RobolectricTestRunner.class)
public class ChannelSongsTest {

    @Test
    public void aChannelWhoseSongsDontLoadShowsTheEmptyLabel() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ChannelSongsFragment fragment = new ChannelSongsFragment();
        Bundle args = new Bundle();
        args.putString("url", "");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the load the screen starts, run here on the main thread
        new LoadChannelPageTask(fragment).run();
        assertTrue(fragment.emptyView.isShown());
    }
}
