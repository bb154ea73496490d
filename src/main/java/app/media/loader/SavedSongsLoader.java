/*
 * Loads saved songs from SavedSongProjection.contentUri in the background, ordered by a decoded
 * sort clause, and turns each row into a SongInfo. The result is null when the provider returns no
 * cursor and an empty list when there are no rows, so callers have to tell these two cases apart.
 */
package app.media.loader;

import android.content.Context;
import android.database.Cursor;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.SavedSongProjection;
import app.player.ResultLoader;

import java.util.ArrayList;
import java.util.List;

public class SavedSongsLoader extends ResultLoader {

    public SavedSongsLoader(Context context, int albumId) {
        super(context);

    }


    @Override
    public Object loadInBackground() {
        Cursor cursor = MyApp.appContext.getContentResolver().query(
                SavedSongProjection.contentUri,
                null,
                null,
                null,
                StringCipher.decrypt("")
        );
        List<SongInfo> ss = null;
        if (cursor != null) {
            ss = new ArrayList<>();
            // Each column is looked up by name on every row with getColumnIndexOrThrow, so a
            // missing column throws and ends the whole load.
            while (cursor.moveToNext()) {
                SongInfo si = new SongInfo();

                si.setAlbumName(
                        cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                // The only field read as an int; the others, duration included, are copied as
                // strings.
                si.trackOrSize = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                si.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSongId(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSourceType(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                ss.add(si);
            }
            cursor.close();
        }
        return ss;
    }
}
