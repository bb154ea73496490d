/*
 * Builds the list of local songs from the device's audio media store and pours it into
 * LocalSongsFragment's shared list. doInBackground returns null when the permission check fails or
 * anything throws, and an empty list when there is nothing to read. Otherwise it returns the songs
 * whose files exist, sorted with SongTitleComparator. Songs whose first title character matches
 * neither of two patterns are moved to the end. onPostExecute ignores null, so a failed load
 * leaves the current list alone.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import androidx.core.content.ContextCompat;

import app.ad.StringCipher;
import app.player.SongTitleComparator;

import app.util.AsyncLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LoadLocalSongsTask extends AsyncLoadTask {
    public final LocalSongsFragment fragment;
    public LoadLocalSongsTask(LocalSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        List<SongInfo> songs = new ArrayList<>();
        Cursor c = null;
        try {
            // Without the granted permission, songs becomes null rather than empty, so the
            // fragment keeps what it already shows.
            if (ContextCompat.checkSelfPermission(MyApp.appContext, StringCipher.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
                c = MyApp.appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                // moveToFirst is false for an empty table, which leaves songs empty; a null cursor
                // falls through to the explicit empty list below.
                if (c != null && c.moveToFirst()) {
                    // Column indexes are looked up once here and reused for every row.
                    int id = c.getColumnIndex(StringCipher.decrypt(""));
                    int title = c.getColumnIndex(StringCipher.decrypt(""));
                    int albumName = c.getColumnIndex(StringCipher.decrypt(""));
                    int artist = c.getColumnIndex(StringCipher.decrypt(""));
                    int du = c.getColumnIndex(StringCipher.decrypt(""));
                    int size = c.getColumnIndex(StringCipher.decrypt(""));
                    int filePath = c.getColumnIndex(StringCipher.decrypt(""));
                    int fileName = c.getColumnIndex(StringCipher.decrypt(""));
                    int albumIdC = c.getColumnIndex(StringCipher.decrypt(""));
                    do {
                        long songId = c.getLong(id);
                        String songTitle = c.getString(title);
                        String albumTitleName = c.getString(albumName);
                        String artistName = c.getString(artist);
                        long duration = c.getLong(du);
                        int sizeOfMusic = c.getInt(size);
                        String songPath = c.getString(filePath);
                        String name = c.getString(fileName);
                        long albumId = c.getLong(albumIdC);
                        // Rows with no path, or whose file is no longer on disk, are dropped.
                        File song = songPath == null ? null : new File(songPath);
                        if (song != null && song.exists()) {
                            SongInfo songInfo = new SongInfo();
                            // Artist and album are set only when present, and the URL only when
                            // non-empty; otherwise they are left unset.
                            if (artistName != null) {
                                songInfo.setArtist(artistName);
                            }
                            if (!TextUtils.isEmpty(songPath)) {
                                songInfo.setSongUrl(songPath);
                            }
                            if (albumTitleName != null) {
                                songInfo.setAlbumName(albumTitleName);
                            }
                            // The IDs and duration are stored as strings; the size goes into
                            // trackOrSize.
                            songInfo.setSongId(String.valueOf(songId));
                            songInfo.setDuration(String.valueOf(duration));
                            songInfo.trackOrSize = sizeOfMusic;
                            songInfo.setSongName(songTitle);
                            songInfo.setAlbumId(String.valueOf(albumId));
                            songs.add(songInfo);
                        }
                    } while (c.moveToNext());
                    c.close();
                }
                if (c == null) {
                    songs = new ArrayList<>(0);
                }
            } else {
                songs = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            songs = null;
        } finally {
            if (c != null)
                c.close();
        }
        if (songs != null && songs.size() > 0) {
            List<SongInfo> others = new ArrayList<>();
            //noinspection Java8CollectionRemoveIf
            for (Iterator<SongInfo> iterator = songs.iterator(); iterator.hasNext(); ) {
                final SongInfo song = iterator.next();
                // isEmpty is checked first, which also covers a null title and keeps substring(0,
                // 1) from failing; such songs stay in the sorted part.
                if (TextUtils.isEmpty(song.songName) ||
                        song.songName.substring(0, 1).matches(StringCipher.decrypt("")) ||
                        song.songName.substring(0, 1).matches(StringCipher.decrypt(""))
                ) {
                } else {
                    iterator.remove();
                    Log.v(StringCipher.decrypt(""), StringCipher.decrypt("")+song.songName.substring(0, 1));
                    others.add(song);
                }
            }
            // Titles [T1, T2, T3] where only T2 matches neither pattern give T1 and T3 sorted,
            // followed by T2; moved songs keep their scan order.
            Collections.sort(songs, new SongTitleComparator());
            if (others.size() > 0) {
                songs.addAll(others);
            }
        }
        return songs;
    }

    @Override
    public void onPostExecute(Object result) {
        // The result is cast back to the song list; the isAdded check avoids touching views after
        // the fragment is detached.
        final List<SongInfo> localSongs = (List<SongInfo>)result;
        if (localSongs != null && fragment.isAdded()) {
            // The list is cleared and refilled in place because this same list object was passed
            // to SongListAdapter.
            fragment.songs.clear();
            fragment.songs.addAll(localSongs);
            fragment.binding.indexedList.getAdapter().notifyDataSetChanged();
        }
    }
}
