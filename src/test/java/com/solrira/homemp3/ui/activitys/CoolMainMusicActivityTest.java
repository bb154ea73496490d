/*
 * Robolectric tests of CoolMainMusicActivity. One types a query into the search view, fires the
 * keyboard's search action and checks that the progress bar is visible at once and gone once the
 * request ends. The other registers MediaWithRingtone, a content provider over an in-memory SQLite
 * table, under the authority "media". It then checks that the first tab of the view pager, a
 * LocalSongsFragment, loads the music row but not the ringtone row.
 */
package com.solrira.homemp3.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.home.LocalSongsFragment;

@RunWith(RobolectricTestRunner.class)
public class CoolMainMusicActivityTest {

    @Test
    public void searchShowsItsProgressMarkUntilTheRequestEnds() {
        CoolMainMusicActivity activity = Robolectric.buildActivity(CoolMainMusicActivity.class).setup().get();
        // Runs what creation posted to the main looper before the search view is touched.
        ShadowLooper.idleMainLooper();
        // The text field is taken as the search view's first child.
        EditText query = (EditText) activity.binding.searchView.getChildAt(0);
        query.setText("morning");
        // Delivers the keyboard's search action to the field's editor-action listener, as a press
        // of the search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checked before any looper idle, so the bar must be shown within the action itself.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        // Polls up to 50 times, 100 ms of real time each, so about 5 s in all. Only the main
        // looper is idled; Robolectric's clock is not advanced.
        for (int i = 0; i < 50 && activity.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            try {
                Thread.sleep(100); // the request runs on an io thread and ends at its hidden address
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    // The device's media store: a song and a ringtone
    public static class MediaWithRingtone extends ContentProvider {
        public SQLiteDatabase db;
        @Override public boolean onCreate() {
            // Passing null makes an in-memory database that exists only while this provider holds
            // it.
            db = SQLiteDatabase.create(null);
            // The columns carry MediaStore.Audio column names, so the fragment's query can name
            // them.
            db.execSQL("CREATE TABLE audio (_display_name TEXT, album_id TEXT, artist TEXT, _data TEXT, is_music INTEGER)");
            db.execSQL("INSERT INTO audio VALUES ('song.mp3', '1', 'band', '/sdcard/Music/song.mp3', 1)");
            // The second row differs by is_music 0, an empty artist and a Ringtones path, and it
            // must be left out of the tab.
            db.execSQL("INSERT INTO audio VALUES ('ring.ogg', '2', '', '/sdcard/Ringtones/ring.ogg', 0)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The uri is ignored, so every query on this provider reads the one audio table.
            // Projection, selection and sort run as real SQL, so a column the fragment names that
            // the table lacks makes the query throw.
            return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
        }
        /**
         * Type lookups and writes do nothing; the tests only read.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void localSongsTabListsMusicButNotRingtones() throws Exception {
        Robolectric.buildContentProvider(MediaWithRingtone.class).create("media");
        CoolMainMusicActivity activity = Robolectric.buildActivity(CoolMainMusicActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The first fragment of the pager's adapter is taken as the local songs tab.
        LocalSongsFragment songsTab = (LocalSongsFragment) ((CoolMainMusicActivity.TabPagerAdapter) activity.binding.viewPager.getAdapter()).fragments.get(0);
        // Blocks until the tab's load task finishes. The idle that follows runs whatever the task
        // handed to the main looper before the adapter is read.
        songsTab.loadTask.get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, songsTab.adapter.songs.size());
        // Of the two rows, only song.mp3 remains.
        assertEquals("song.mp3", songsTab.adapter.songs.get(0).title);
    }
}
