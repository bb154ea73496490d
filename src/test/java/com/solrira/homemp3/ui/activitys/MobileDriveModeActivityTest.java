/*
 * Robolectric test of MobileDriveModeActivity's buttons. Two titled songs are queued and started
 * through StarrySky. tn is then clicked twice, pausing and resuming, and s7 moves playback to song
 * 2, after which the xr text view must show "Song 2". waitUntil and settle wait for the player,
 * which works on another thread and reports on the main looper.
 */
package com.solrira.homemp3.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;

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
public class MobileDriveModeActivityTest {

    @Test
    public void playPauseAndNextButtonsDriveTheQueueAndTheTitleFollows() {
        List<SongInfo> songs = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            String path = "/sdcard/Music/song" + id + ".mp3";
            // The paths have no files; ShadowMediaPlayer serves each a 180 s duration with no
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl(path);
            // The names give the title view something to show; "Song 2" is checked at the end.
            song.setSongName("Song " + id);
            songs.add(song);
        }
        StarrySky.with().playMusic(songs, 0);
        // Playback must be running before the screen is built, so the screen starts in the playing
        // state.
        waitUntil(true);
        MobileDriveModeActivity screen = Robolectric.buildActivity(MobileDriveModeActivity.class).setup().get();

        // tn toggles playback: the first click must pause and the second must resume.
        screen.findViewById(R.id.tn).performClick();
        waitUntil(false);
        screen.findViewById(R.id.tn).performClick();
        waitUntil(true);

        screen.findViewById(R.id.s7).performClick();
        // Waits for both the song change and resumed playback. The asserts below repeat the check,
        // so a timeout fails with a message.
        settle(() -> "2".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        assertEquals("2", StarrySky.with().getNowPlayingSongInfo().songId);
        assertTrue(StarrySky.with().isPlaying());
        assertEquals("Song 2", ((TextView) screen.findViewById(R.id.xr)).getText().toString()); // heard from the player's event
    }

    /**
     * Settles first, then asserts, so a wait that ran out fails here with the expected and the
     * found state.
     */
    private static void waitUntil(boolean playing) {
        settle(() -> StarrySky.with().isPlaying() == playing);
        assertEquals(playing, StarrySky.with().isPlaying());
    }

    // The player's interceptors run on a worker thread and report back on the main looper.
    private static void settle(BooleanSupplier done) {
        // Runs at most 100 rounds of 20 ms real time, 100 ms of Robolectric's clock and a
        // main-looper idle. That is about 2 s real and 10 s simulated. It ends early once done
        // holds and never fails by itself.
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
