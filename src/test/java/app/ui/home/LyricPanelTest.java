/*
 * Robolectric test of LyricPanel in a bare FragmentActivity: it plays one song, saves lyric text
 * through LyricLoader, attaches the panel and calls loadAndShowLyric with weak references to the
 * panel's views. settle alternates short real sleeps with main looper idles while the lyrics are
 * read off the main thread.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lzx.starrysky.SongInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.player.LyricLoader;
import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class LyricPanelTest {

    @Test
    public void lyricsSavedOnAnEarlierPlayShowWhenLoadedAgain() {
        String path = "/sdcard/Music/lyric1.mp3";
        // The shadow player is given 180,000 ms for this path, so the song is still playing while
        // the panel loads.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        SongInfo song = new SongInfo();
        song.setSongId("1");
        song.setSongUrl(path);
        song.setSongName("Song");
        song.setArtist("Singer");
        StarrySky.with().playMusic(Collections.singletonList(song), 0);
        settle(() -> StarrySky.with().getNowPlayingSongInfo() != null);
        // The lyric is stored under "SongSinger", the song's name followed by its artist as set
        // above.
        LyricLoader.saveLyric("[00:01.00]la la\n", "SongSinger");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LyricPanel panel = new LyricPanel();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        // Waits for the panel's own first load to hide its loading view before the direct call
        // below.
        settle(() -> panel.loadingView.getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the page is laid out

        // The views are handed over as weak references, as loadAndShowLyric takes them.
        LyricLoader.loadAndShowLyric("Song", "Singer", new WeakReference<>(panel.lrcView), new WeakReference<>(panel.loadingView),
                new WeakReference<>(panel.hintView), new WeakReference<>(panel.emptyText), "Song", "Singer");
        settle(() -> panel.hintView.getVisibility() == View.GONE);
        // The saved text must appear verbatim in emptyText while the lyric view and the hint stay
        // gone.
        assertEquals("[00:01.00]la la\n", panel.emptyText.getText().toString());
        assertEquals(View.GONE, panel.lrcView.getVisibility());
        assertEquals(View.GONE, panel.hintView.getVisibility());
    }

    // The lyrics are read on a worker thread.
    private static void settle(BooleanSupplier done) {
        // At most 50 rounds, so about one second of real sleeping before the caller's assertions
        // run.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
