/*
 * Plays a three-song queue from its middle song through StarrySky, using Robolectric's shadow
 * media player. The test fakes the overlay permission, opens the floating bubble through
 * MusicPlayerManager and expands it. It then takes the previous, play/pause and next buttons by
 * child position from the PlayerView's controls row. It checks that next and previous change the
 * playing song. It also checks that two play/pause taps stop and restart playback and swap the
 * button icon between play and pause.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzx.starrysky.SongInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lzx.starrysky.StarrySky;
import floatwindow.PlayerView;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManagerTest {

    @Test
    public void bubbleControlsSkipBothWaysAndShowThePlayStateAfterATap() {
        List<SongInfo> songs = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3"}) {
            String path = "/sdcard/Music/bubble" + id + ".mp3";
            // The shadow player can prepare only paths registered here. Each path gets a 180000 ms
            // (3 min) duration and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl(path);
            songs.add(song);
        }
        // Index 1 starts the queue at song "2", so both next and previous have a song to move to.
        StarrySky.with().playMusic(songs, 1);
        settle(() -> StarrySky.with().isPlaying());

        // Makes Settings.canDrawOverlays report true, so the overlay bubble can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.toggleOverlay(true);
        manager.player.expand();
        PlayerView bubble = manager.player.content;
        // Child 1 is the controls row, because PlayerView adds the cover frame first and the row
        // second.
        ViewGroup controls = (ViewGroup) bubble.getChildAt(1);
        // Previous, play/pause and next are the first three buttons, in the order PlayerView adds
        // them.
        ImageView previous = (ImageView) controls.getChildAt(0);
        ImageView playPause = (ImageView) controls.getChildAt(1);
        ImageView next = (ImageView) controls.getChildAt(2);

        next.performClick();
        // Next from "2" must reach "3" and be playing again before the previous-button step
        // starts.
        settle(() -> "3".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        assertEquals("3", StarrySky.with().getNowPlayingSongInfo().songId);
        previous.performClick();
        settle(() -> "2".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        assertEquals("2", StarrySky.with().getNowPlayingSongInfo().songId);

        playPause.performClick();
        settle(() -> !StarrySky.with().isPlaying());
        assertFalse(StarrySky.with().isPlaying());
        // While paused, the button shows the play symbol. The shadow drawable records which
        // resource it was created from.
        assertEquals(android.R.drawable.ic_media_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        settle(() -> StarrySky.with().isPlaying());
        assertTrue(StarrySky.with().isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    // The player's interceptors run on a worker thread and report back on the main looper.
    private static void settle(BooleanSupplier done) {
        // The same polling as elsewhere, with a 20 ms real sleep per round. Up to 100 rounds each
        // advance the clock by 100 ms and drain the main looper, then it returns so the caller's
        // assertion decides.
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
