/*
 * Robolectric tests of PlaylistBottomSheet, opened from CoolMusicPlayerActivity's R.id.pu button.
 * One test taps a row and uses the player's next button to check that both StarrySky and the
 * sheet's adapter follow. The other drags a row and checks the order in the adapter and in
 * StarrySky's play list. The sheet's RecyclerView is measured and laid out by hand at 360 by 360
 * pixels before its rows are touched.
 */
package app.ui.home.player;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;

import app.music.dialog.PlaylistBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class PlayerQueueSheetTest {

    @Test
    public void queueSheetPlaysTheTappedSongAndMarksTheSongThePlayerMovesTo() {
        ShadowChoreographer.setPaused(true); // the spinning cover's frames would otherwise run the clock to the queue's end
        List<SongInfo> songs = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3"}) {
            String path = "/sdcard/Music/queue" + id + ".mp3";
            // Each song is 180,000 ms long, so none ends while the test runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl(path);
            songs.add(song);
        }
        StarrySky.with().playMusic(songs, 0);
        settle(() -> StarrySky.with().isPlaying());
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.pu).performClick();
        PlaylistBottomSheet sheet = (PlaylistBottomSheet) ShadowDialog.getLatestDialog();
        // RecyclerView only creates view holders during layout, so without this exact measure and
        // layout findViewHolderForAdapterPosition would return null.
        sheet.playlistView.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        sheet.playlistView.layout(0, 0, 360, 360);
        // Position 2 holds song "3".
        sheet.playlistView.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(() -> "3".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        assertEquals("3", StarrySky.with().getNowPlayingSongInfo().songId);

        activity.findViewById(R.id.u_).performClick(); // the player's next, past the end back to the first song
        // The sheet's adapter must move its playing marker to song "1" once the player has wrapped
        // around.
        settle(() -> "1".equals(sheet.mAdapter.playingId));
        assertEquals("1", sheet.mAdapter.playingId);
    }

    @Test
    public void draggingARowMovesTheSongInTheSheetAndInThePlayersQueue() {
        ShadowChoreographer.setPaused(true);
        List<SongInfo> songs = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3"}) {
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl("/sdcard/Music/drag" + id + ".mp3");
            songs.add(song);
        }
        // The queue is set without playing, so the drag test needs no media info for these paths.
        StarrySky.with().updatePlayList(songs);
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.pu).performClick();
        PlaylistBottomSheet sheet = (PlaylistBottomSheet) ShadowDialog.getLatestDialog();
        layOut(sheet.playlistView);
        View first = sheet.playlistView.findViewHolderForAdapterPosition(0).itemView;
        // The first row's height sets every touch coordinate that follows.
        int rowHeight = first.getHeight();
        long down = SystemClock.uptimeMillis();
        // The press is at x = 100, in the vertical middle of the first row.
        sheet.playlistView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, rowHeight / 2f, 0));
        // Advancing past the long-press timeout plus 500 ms makes the press count as a long press,
        // which starts the drag.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 500, TimeUnit.MILLISECONDS); // long press
        // Moves in quarter-row steps from half a row to two rows; with a 48 px row that is y = 24,
        // 36, 48, 60, 72, 84, 96, seven moves, and laying out after each one lets the list place
        // the moved rows before the next move.
        for (int y = rowHeight / 2; y <= rowHeight * 2; y += rowHeight / 4) { // down past the second row's middle
            sheet.playlistView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
            layOut(sheet.playlistView);
        }
        // Release at two rows down, past the second row's middle.
        sheet.playlistView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, rowHeight * 2, 0));

        // Songs "1" and "2" must have swapped in the sheet, and the player's queue must show the
        // same order with "3" unmoved.
        assertEquals("2", sheet.mAdapter.getItem(0).songId);
        assertEquals("1", sheet.mAdapter.getItem(1).songId);
        assertEquals("2", StarrySky.with().getPlayList().get(0).songId);
        assertEquals("1", StarrySky.with().getPlayList().get(1).songId);
        assertEquals("3", StarrySky.with().getPlayList().get(2).songId);
    }

    /**
     * Measures and lays out the view at exactly 360 by 360 pixels so the RecyclerView binds and
     * positions its rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 360);
    }

    // The player's interceptors run on a worker thread and report back on the main looper.
    private static void settle(BooleanSupplier done) {
        // Each of up to 100 rounds sleeps 20 ms of real time and also advances the simulated clock
        // 100 ms, so one call can move the clock as far as ten seconds.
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
