/*
 * Robolectric test that opens MobileDriveModeActivity, plays a two-song queue from its last song
 * and presses the screen's R.id.u_ button, expecting playback to move back to the first song.
 * settle polls the player, whose work runs off the main thread, by sleeping and running the main
 * looper.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class PrevClickListenerTest {

    @Test
    public void previousGoesBackFromTheLastSongOfAnInOrderQueue() {
        // The drive-mode screen sets repeat mode "in order" (sort mode 0) and puts PrevClickListener on its button.
        MobileDriveModeActivity screen = Robolectric.buildActivity(MobileDriveModeActivity.class).setup().get();
        List<SongInfo> songs = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            String path = "/sdcard/Music/prev" + id + ".mp3";
            // Each song is 180,000 ms long, so nothing ends on its own during the test.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl(path);
            songs.add(song);
        }
        // Playback starts at index 1, the last song of the queue.
        StarrySky.with().playMusic(songs, 1);
        settle(() -> StarrySky.with().isPlaying());

        // The button must take playback back to song "1", not wrap or stay on "2".
        screen.findViewById(R.id.u_).performClick();
        settle(() -> "1".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        assertEquals("1", StarrySky.with().getNowPlayingSongInfo().songId);
    }

    // The player's interceptors run on a worker thread and report back on the main looper.
    private static void settle(BooleanSupplier done) {
        // Up to 100 rounds of a 20 ms real sleep, a 100 ms advance of the simulated clock and a
        // main looper idle, stopping once done is true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
