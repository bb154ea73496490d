/*
 * Robolectric tests of CoolMusicPlayerActivity's controls: the more menu's drive-mode and speed
 * entries, the repeat mode panel, and the equalizer's audio session after a song change. Tests
 * that need playback first start short songs through StarrySky and wait with settle. findList
 * pulls the popup's ListView out of the shadow window manager's root views, since the popup lives
 * in its own window.
 */
package app.ui.home.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;
import com.solrira.homemp3.ui.activitys.EqualizerActivity;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.music.dialog.OptionsPanel;
import app.player.PlayerController;
import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class PlayerMoreMenuTest {

    @Test
    public void moreMenuOfThePlayerOpensDriveMode() {
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The player_more button opens a popup in a separate window, found by scanning all window
        // roots below.
        activity.findViewById(R.id.player_more).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (findList(root) != null) {
                list = findList(root);
            }
        }
        // The intent is read from the application's shadow rather than the activity's.
        list.performItemClick(null, 4, 0); // the fifth item, drive mode
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileDriveModeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void speedBarOfTheMoreMenuRunsFromHalfToDoubleSpeed() {
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.player_more).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            list = findList(root) != null ? findList(root) : list;
        }
        // performItemClick with a null view calls the item listener directly, no row click needed.
        list.performItemClick(null, 1, 0); // the second item, speed
        // One hundred simulated milliseconds let the speed dialog be created before ShadowDialog
        // returns it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View bar = dialog.findViewById(R.id.wr);
        TextView title = dialog.findViewById(R.id.title);
        long now = SystemClock.uptimeMillis();
        // A press at x = 0, the bar's left edge, must set the title to R.string.mj followed by "
        // 0.5".
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        assertEquals(activity.getString(R.string.mj) + " 0.5", title.getText().toString());
        // Moving to x = the bar's width, its right edge, must give " 2.0", so the bar spans half
        // to double speed.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), 10, 0));
        assertEquals(activity.getString(R.string.mj) + " 2.0", title.getText().toString());
    }

    @Test
    public void repeatOneChosenInTheModePanelReplaysTheLastSongAtItsEnd() {
        ShadowChoreographer.setPaused(true); // the spinning cover's frames would otherwise run the clock to the song's end
        List<SongInfo> songs = songs("1", "2");
        // Playback starts at index 1, the second and last song of the two.
        StarrySky.with().playMusic(songs, 1);
        settle(() -> StarrySky.with().isPlaying());
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.player_mode).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame, then the panel's transaction
        OptionsPanel panel = (OptionsPanel) activity.getSupportFragmentManager().findFragmentByTag("OptionsPanel");
        panel.contentView.findViewById(R.id.uo).performClick(); // repeat one
        ShadowLooper.idleMainLooper();
        // Ten seconds equals the 10,000 ms length songs registers, so the song reaches its end.
        SystemClock.sleep(10000); // past the end of the song
        ShadowLooper.idleMainLooper();
        // With repeat one chosen, song "2" must still be current and playing after its end.
        assertEquals("2", StarrySky.with().getNowPlayingSongInfo().songId);
        assertTrue(StarrySky.with().isPlaying());
    }

    @Test
    public void equalizerStaysOnTheSessionOfTheNextSong() {
        StarrySky.with().playMusic(songs("1", "2"), 0);
        settle(() -> StarrySky.with().isPlaying());
        // The equalizer screen is created while song "1" is playing.
        Robolectric.buildActivity(EqualizerActivity.class).setup();
        StarrySky.with().skipToNext();
        settle(() -> "2".equals(StarrySky.with().getNowPlayingSongInfo().songId) && StarrySky.with().isPlaying());
        // After the skip, the equalizer's static sessionId must match the session PlayerController
        // now reports.
        assertEquals(EqualizerActivity.sessionId, PlayerController.getInstance().getAudioSessionId());
    }

    /**
     * Builds one SongInfo per id with path mode<id>.mp3, each registered with the shadow player as
     * 10,000 ms long with no preparation delay.
     */
    private static List<SongInfo> songs(String... ids) {
        List<SongInfo> songs = new ArrayList<>();
        for (String id : ids) {
            String path = "/sdcard/Music/mode" + id + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
            SongInfo song = new SongInfo();
            song.setSongId(id);
            song.setSongUrl(path);
            songs.add(song);
        }
        return songs;
    }

    // The player's interceptors run on a worker thread and report back on the main looper.
    private static void settle(BooleanSupplier done) {
        // Up to 100 rounds of a 20 ms real sleep and a main looper idle, ending early when done is
        // true; callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Depth-first search returning the view if it is a ListView, else the first ListView found
     * among its children, else null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
