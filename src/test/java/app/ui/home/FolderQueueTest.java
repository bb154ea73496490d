/*
 * Robolectric test of the folders tab, the third page of MainActivity's pager. It starts one song,
 * adds a folder with two more, picks "add to queue" from the row's popup list and checks that the
 * queued song plays when the first one ends. songs registers short media files with the shadow
 * player, findList searches window roots for the popup's ListView, and settle polls the
 * worker-thread player from the main looper.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.FolderInfo;
import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class FolderQueueTest {

    @Test
    public void songsAddedToTheQueueFromAFolderPlayAfterTheCurrentSong() {
        // Playback is running before the activity is built, so the screen opens with song "1"
        // already current.
        StarrySky.with().playMusic(songs("1"), 0);
        settle(() -> StarrySky.with().isPlaying());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        FolderListFragment foldersTab = (FolderListFragment) activity.mainFragment.pagerAdapter.fragments.get(2);
        FolderInfo folder = new FolderInfo();
        folder.file = new File("/sdcard/Music");
        folder.songs = songs("2", "3");
        foldersTab.folders.add(folder);
        foldersTab.recyclerView.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();

        // The R.id.pt view of the first folder row opens the popup whose list is searched below.
        foldersTab.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pt).performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = null;
        // Every window root known to the shadow window manager is searched, and the ListView from
        // the last root that has one is kept.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            menu = findList(root) != null ? findList(root) : menu;
        }
        // performItemClick with a null view and id 0 calls the list's item click listener for
        // position 2.
        menu.performItemClick(null, 2, 0); // add to queue
        assertEquals("1", StarrySky.with().getNowPlayingSongInfo().songId);
        // Ten seconds equals the 10,000 ms length that songs gives each file, so song "1" runs to
        // its end.
        SystemClock.sleep(10000); // the current song ends
        settle(() -> "2".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        assertEquals("2", StarrySky.with().getNowPlayingSongInfo().songId);
        assertTrue(StarrySky.with().isPlaying());
    }

    /**
     * Builds one SongInfo per id with path folder<id>.mp3, each registered with the shadow player
     * as 10,000 ms long with no preparation delay, so a test can finish a song by advancing the
     * clock ten seconds.
     */
    private static List<SongInfo> songs(String... ids) {
        List<SongInfo> songs = new ArrayList<>();
        for (String id : ids) {
            String path = "/sdcard/Music/folder" + id + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl(path);
            songs.add(song);
        }
        return songs;
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first
     * ListView among its descendants; for a view that is not a ViewGroup the loop condition is
     * false at once and null is returned.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The player's interceptors run on a worker thread and report back on the main looper.
    private static void settle(BooleanSupplier done) {
        // Up to 100 rounds of a 20 ms real sleep followed by a main looper idle, stopping as soon
        // as done is true; it never fails on its own, so callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; the loop then keeps polling.
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
