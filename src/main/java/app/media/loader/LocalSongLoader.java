/*
 * Queries the device's external audio media store, turns each row whose file path still exists on
 * disk into a SongInfo, and returns the list as the loader's background result. Callers may set
 * selection, selectionArgs and sortOrder before the load starts; they go straight to the content
 * resolver query together with the fixed projection. The query runs only when a runtime permission
 * check passes. If that check fails or anything throws, the result is null, while a null cursor
 * gives an empty list.
 */
package app.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lzx.starrysky.SongInfo;

import app.ad.StringCipher;
import app.player.ResultLoader;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalSongLoader extends ResultLoader {

    /**
     * These query filters are null by default, which asks the media store for all rows in the
     * provider's default order; set them before the load starts.
     */
    public String selection = null;
    public String sortOrder = null;
    public String[] selectionArgs = null;
    /**
     * Columns requested from the media store. Each column looked up below must be one of these,
     * because getColumnIndex returns -1 for a column the cursor lacks.
     */
    public String[] projection = {StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
            StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
            StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt("")};

    @Override
    public Object loadInBackground() {
        List<SongInfo> songInfos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; when the check fails, the method skips to
            // the final return and yields null.
            if (ContextCompat.checkSelfPermission(getContext(), StringCipher.decrypt("")) == 0) {
                cursor = getContext().getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder);
                // moveToFirst returns false on an empty cursor, so an empty query closes the
                // cursor in the else branch and returns the still-empty songInfos list.
                if (cursor != null && cursor.moveToFirst()) {
                    // Column indexes are resolved once, before the loop, rather than for every
                    // row.
                    int idColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int titleColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int albumColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int artistColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int durationColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int trackColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int pathColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int albumArtColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    int albumIdColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                    do {
                        long thisId = cursor.getLong(idColumn);
                        String thisTitle = cursor.getString(titleColumn);
                        String thisAlbum = cursor.getString(albumColumn);
                        String thisArtist = cursor.getString(artistColumn);
                        final long thisDuration = cursor.getLong(durationColumn);
                        int trackNumber = cursor.getInt(trackColumn);
                        String thisPath = cursor.getString(pathColumn);
                        cursor.getString(albumArtColumn);
                        long albumId = cursor.getLong(albumIdColumn);
                        // Rows with a null path or a missing file are dropped, so the list can be
                        // shorter than the cursor; for example, 10 rows with 2 deleted files give
                        // 8 songs.
                        File file = thisPath == null ? null : new File(thisPath);
                        if (file != null && file.exists()) {
                            SongInfo songInfo = new SongInfo();
                            // The artist, path and album setters are skipped for null values,
                            // leaving SongInfo's own defaults; the title is set even when it is
                            // null.
                            if (thisArtist != null)
                                songInfo.setArtist(thisArtist);
                            if (thisPath != null)
                                songInfo.setSongUrl(thisPath);
                            if (thisAlbum != null)
                                songInfo.setAlbumName(thisAlbum);
                            // Id, duration and album id are stored as decimal strings; for
                            // example, a duration of 215000 becomes "215000".
                            songInfo.setSongId(String.valueOf(thisId));
                            songInfo.setDuration(String.valueOf(thisDuration));
                            songInfo.trackOrSize = trackNumber;
                            songInfo.setSongName(thisTitle);
                            songInfo.setAlbumId(String.valueOf(albumId));
                            songInfos.add(songInfo);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                // A null cursor from the resolver yields an immutable empty list instead of the
                // mutable songInfos.
                return cursor == null ? Collections.emptyList() : songInfos;
            }
        } catch (Throwable e) {
            // Any Throwable from the query or the row reads is printed, and the method falls
            // through to return null.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public LocalSongLoader(Context context) {
        super(context);
    }
}
