/*
 * Robolectric tests of the home screen's first tab, LocalSongsFragment, reached through
 * MainActivity's pager adapter. They start playback through StarrySky and poll until the adapter's
 * current marker follows it, click a row and read the started intent, and run LoadLocalSongsTask's
 * background step against a test content provider.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.os.SystemClock;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;
import com.solrira.homemp3.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import app.media.loader.LocalSongLoaderTest;
import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class LocalSongsFragmentTest {

    @Test
    public void homeSongListMarksTheSongThatStartsPlaying() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LocalSongsFragment songsTab = (LocalSongsFragment) activity.mainFragment.pagerAdapter.fragments.get(0);
        String path = "/sdcard/Music/home7.mp3";
        // The shadow player only prepares paths it has media info for; this one is given 180,000
        // ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        SongInfo song = new SongInfo();
        song.setSongId("7");
        song.setSongUrl(path);
        StarrySky.with().playMusic(Collections.singletonList(song), 0);
        // Polls at most 100 rounds, each sleeping 20 ms of real time, advancing the simulated
        // clock 100 ms and running the main looper, and stops early once the adapter marks song
        // "7".
        for (int i = 0; i < 100 && !"7".equals(songsTab.adapter.current); i++) {
            try {
                Thread.sleep(20); // the player's interceptors run on a worker thread
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("7", songsTab.adapter.current);
    }

    @Test
    public void tappingASongPlaysItAndOpensThePlayerScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LocalSongsFragment songsTab = (LocalSongsFragment) activity.mainFragment.pagerAdapter.fragments.get(0);
        SongInfo song = new SongInfo();
        song.setSongId("8");
        song.setSongUrl("/sdcard/Music/home8.mp3");
        songsTab.songs.add(song);
        songsTab.adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        // The row at position 0 is laid out after the idle above, so its view holder exists and
        // the click reaches the row's listener.
        songsTab.binding.indexedList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started;
        // Intents without a component are consumed and skipped until the first explicit one, which
        // must be the player screen.
        while ((started = shadowOf(activity).getNextStartedActivity()).getComponent() == null) {
            // the system's permission requests
        }
        assertEquals(CoolMusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The tapped song must also be first in StarrySky's play list.
        assertEquals("8", StarrySky.with().getPlayList().get(0).songId);
    }

    @Test
    public void aStoredSongWithoutPathDoesNotLoseTheList() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // The test provider is registered under the "media" authority, so MediaStore queries made
        // by the loader reach it instead of a real media store.
        Robolectric.buildContentProvider(LocalSongLoaderTest.MediaWithoutPath.class).create("media");
        // doInBackground is called directly on the test thread and must still return a list rather
        // than null.
        assertNotNull(new LoadLocalSongsTask(new LocalSongsFragment()).doInBackground());
    }
}
