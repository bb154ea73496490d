/*
 * Robolectric tests of the player screen CoolMusicYTActivity, fed through StarrySky's queue. One
 * switches to shuffle, forces the screen's Random to give its top value and checks that next lands
 * on the last of two songs. The other blocks the link lookup for an online song by holding the
 * SongSearchRepository class lock and shows a saved song meanwhile. It then checks that the lookup
 * finishing later leaves the saved song's file URL in place. savedSong builds the local songs that
 * both tests use.
 */
package com.solrira.homemp3.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ads.cache.DiskCache;
import app.data.SongSearchRepository;
import com.lzx.starrysky.StarrySky;

@RunWith(RobolectricTestRunner.class)
public class CoolMusicYTActivityTest {

    @Test
    public void nextInShuffleCanPickTheLastSong() throws Exception {
        ShadowChoreographer.setPaused(true); // the screen's animation frames would otherwise run the clock to the song's end
        List<SongInfo> songs = new ArrayList<>();
        songs.add(savedSong("1"));
        songs.add(savedSong("2"));
        // Queues both songs and starts the first one before the screen is built.
        StarrySky.with().playMusic(songs, 0);
        Intent intent = new Intent(MyApp.appContext, CoolMusicYTActivity.class).putExtra("", songs.get(0));
        ActivityController<CoolMusicYTActivity> controller = Robolectric.buildActivity(CoolMusicYTActivity.class, intent).setup();
        CoolMusicYTActivity screen = controller.get();
        screen.findViewById(R.id.tm).performClick();
        screen.findViewById(R.id.tm).performClick(); // shuffle
        // nextInt always returns bound - 1, so for two songs nextInt(2) gives 1, the index of song
        // "2"; a Random that could return 0 would leave the outcome to chance.
        screen.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };

        // Pressing s9 must move to the song that the forced Random picks.
        screen.findViewById(R.id.s9).performClick();
        assertEquals("2", screen.currentSong.songId);
        controller.pause().stop().destroy(); // no link was looked up
    }

    @Test
    public void aSavedSongPlayedWhileTheLastSongsLinkIsLoadingKeepsItsFile() throws Exception {
        ShadowChoreographer.setPaused(true); // as above
        SongInfo online = new SongInfo();
        online.setSongId("9");
        online.setSourceKey("key9");
        online.setSourceType("");
        // Puts an entry into the disk cache under key9, the online song's source key, before the
        // screen starts.
        DiskCache.open(MyApp.appContext).writeWithTimestamp("key9", "http://127.0.0.1:9/9.mp3", 120);
        SongInfo saved = savedSong("1");
        String file = saved.songUrl;
        Intent intent = new Intent(MyApp.appContext, CoolMusicYTActivity.class).putExtra("", online);
        CoolMusicYTActivity screen;
        // create() runs inside the lock, so the lookup it starts blocks. showSong(saved) then
        // makes the saved song current before that lookup can finish, and leaving the block
        // releases it.
        synchronized (SongSearchRepository.class) { // the link lookup waits here
            screen = Robolectric.buildActivity(CoolMusicYTActivity.class, intent).create().get();
            screen.showSong(saved);
        }
        // Runs twenty fixed rounds with no early exit, since the check is that nothing changes.
        // Each round advances the clock 50 ms, sleeps 50 ms of real time and runs the main looper,
        // about 1 s of each in all.
        for (int i = 0; i < 20; i++) { // the lookup ends and reports on the main looper
            SystemClock.sleep(50);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The lookup's late answer must not replace the saved song's local path.
        assertEquals(file, screen.currentSong.songUrl);
    }

    private static SongInfo savedSong(String id) throws Exception {
        File file = new File(MyApp.appContext.getFilesDir(), "song" + id + ".mp3");
        // An empty file is enough, because ShadowMediaPlayer answers from the info registered
        // below, not from the file's contents. createNewFile does nothing if the file already
        // exists.
        file.createNewFile();
        // MediaInfo(180000, 0) means a 180 s duration with no preparation delay, so the fake
        // player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        SongInfo song = new SongInfo();
        song.setSongId(id);
        song.setSongUrl(file.getPath());
        song.setSourceKey("key" + id);
        song.setSourceType("");
        // downloaded marks the song as saved on the device.
        song.downloaded = true;
        return song;
    }
}
