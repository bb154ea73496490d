/*
 * Robolectric tests of back presses on MainActivity. The first starts a song through StarrySky,
 * recreates the activity, opens the overlay player and expands it, then checks that back folds the
 * player and keeps the activity. The second opens the drawer, triggers its menu_watch_ad item and
 * checks that back does not finish the activity.
 */
package com.solrira.homemp3.ui.activitys;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;

import com.lzx.starrysky.SongInfo;

import androidx.core.view.GravityCompat;

import com.downloademp4.run.musicmp3.music.R;

import app.player.MusicPlayerManager;
import app.ui.databinding.MainDrawerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void backAfterTheScreenIsRecreatedFoldsTheExpandedPlayerInsteadOfLeaving() {
        String path = "/sdcard/Music/back1.mp3";
        // No file exists at this path; ShadowMediaPlayer serves the registered 180 s info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        SongInfo song = new SongInfo();
        song.setSongId("1");
        song.setSongUrl(path);
        StarrySky.with().playMusic(Collections.singletonList(song), 0);
        // Runs up to 100 rounds while waiting for playback. Each round is 20 ms of real time, 100
        // ms of Robolectric's clock and a main-looper idle.
        for (int i = 0; i < 100 && !StarrySky.with().isPlaying(); i++) {
            try {
                Thread.sleep(20); // the player's interceptors run on a worker thread
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate tears down the activity and builds a new one. controller.get() afterwards
        // returns the new instance, which is the one checked below.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Settings.canDrawOverlays reports true from here on; an overlay window needs that
        // permission on Android.
        ShadowSettings.setCanDrawOverlays(true);
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.toggleOverlay(true);
        ShadowLooper.idleMainLooper(); // the bubble's entry animation
        // The player is expanded directly on the manager, not by a tap.
        manager.player.expand();

        controller.get().onBackPressed();
        // Both must hold: the activity stays open and the player is folded.
        assertFalse(controller.get().isFinishing());
        assertFalse(manager.player.isExpanded);
    }

    @Test
    public void backFromAScreenOpenedInTheDrawerDoesNotLeave() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The main fragment's binding is cast to the drawer layout's binding to reach the drawer
        // and its navigation menu.
        MainDrawerBinding drawer = (MainDrawerBinding) activity.mainFragment.binding;
        // Opens without animation, so the drawer is open at once.
        drawer.drawerLayout.openDrawer(GravityCompat.START, false);
        // Runs the item's action as a tap would, while the drawer stays open; the idle lets the
        // screen it opens start.
        drawer.navigationView.getMenu().performIdentifierAction(R.id.menu_watch_ad, 0);
        ShadowLooper.idleMainLooper();

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing()); // the drawer left open under the screen closes first
    }
}
