/*
 * Runs a whole download path in MainActivity against a local CatalogueServer. The test opens an
 * album screen and adds one song whose download URL points at the server to the first page's list.
 * It lays out the list so its row exists, then taps the row's R.id.pt view to open the song
 * options sheet and taps R.id.ho in that sheet. Finally it waits for the file to appear in the
 * music directory and checks that a detail activity was started for the song. The finally block
 * stops the server and clears the property, even when an assertion fails.
 */
package app.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;
import com.solrira.homemp3.ui.activitys.MusicDetailActivity;

import app.music.playlist.AlbumDetailFragment;
import app.music.playlist.PlaylistSongsFragment;
import app.player.PlayerSettings;
import localserver.CatalogueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;
import me.yokeyword.fragmentation.ExtraTransaction;

@RunWith(RobolectricTestRunner.class)
public class SongOptionsDialogTest {

    @Test
    public void songWhoseUrlIsKnownDownloadsFromTheSheet() throws Exception {
        CatalogueServer server = CatalogueServer.start(0, CatalogueServer.DEFAULT_CATALOGUE);
        // The server address is set before MainActivity is built, and removed again in the finally
        // block.
        System.setProperty("catalogue.server", server.baseUrl);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            // a recommended playlist's tile opens the album screen (AlbumClickListener); its first page lists the songs
            AlbumDetailFragment album = AlbumDetailFragment.newInstance("p01", "", "Light Songs");
            ((ExtraTransaction.ExtraTransactionImpl) activity.getSupportDelegate().extraTransaction()).start(album, 0);
            ShadowLooper.idleMainLooper();
            // Page 0 of the album's pager is the song list the test fills.
            PlaylistSongsFragment songs = (PlaylistSongsFragment) ((AlbumDetailFragment.AlbumPagerAdapter) album.viewPager.getAdapter()).getItem(0);
            settle(() -> songs.loadingView.getVisibility() == View.GONE); // the extractor's own load stops at a hidden header name
            SongInfo song = new SongInfo();
            song.setSongId("s01");
            song.setSongName("Morning Light");
            song.setSourceType("");
            song.setDownloadUrl(server.baseUrl + "/audio/s01.wav"); // its stream URL is known
            // The song is added straight into the fragment's list, and the adapter is told to
            // rebind.
            songs.items.add(song);
            songs.recyclerView.getAdapter().notifyDataSetChanged();
            // RecyclerView gets no layout pass of its own in this test. Without an explicit
            // measure and layout at 360 × 640, findViewHolderForAdapterPosition(0) returns null.
            songs.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            songs.recyclerView.layout(0, 0, 360, 640);

            songs.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pt).performClick();
            ShadowLooper.idleMainLooper();
            // The sheet is looked up by its fragment tag once the main looper has run the click.
            SongOptionsDialog sheet = (SongOptionsDialog) activity.getSupportFragmentManager().findFragmentByTag("song_options");
            sheet.contentView.findViewById(R.id.ho).performClick();

            // The expected file is named after the song, with ".mp3" added.
            File file = new File(PlayerSettings.getMusicDir(), "Morning Light.mp3");
            settle(file::exists);
            // A canonical WAV header is 44 bytes, so a longer file holds audio data and not just a
            // header.
            assertTrue(file.length() > 44);
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MusicDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The started detail activity must carry the song's name.
            assertEquals("Morning Light", detail.getStringExtra(""));
        } finally {
            server.stop();
            System.clearProperty("catalogue.server");
        }
    }

    /**
     * Polls up to 100 times. Each round sleeps 50 ms of real time for the worker threads, advances
     * the Robolectric clock by 100 ms and drains the main looper. If the condition is never met,
     * it returns quietly and the assertion that follows fails instead.
     */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50); // the load and the download run on worker threads
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it.
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
