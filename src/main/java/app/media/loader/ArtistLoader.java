/*
 * Loads artists from the MediaStore artists table into Artist objects. It uses the selection,
 * arguments and sort order the caller left in its public fields before loading. Nothing is queried
 * without the permission checked first. In that case the result is null, unlike the empty list
 * returned when the query gives no rows.
 */
package app.media.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import com.solrira.homemp3.bean.Artist;

import androidx.core.content.ContextCompat;

import app.ad.StringCipher;
import app.player.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtistLoader extends ResultLoader {

    /**
     * All three are passed straight to the query. Null selection and arguments match every artist
     * row.
     */
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;

    public ArtistLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        List<Artist> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getContext(), StringCipher.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = getContext().getContentResolver().query(
                    MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                    null,
                    selection,
                    selectionArgs,
                    sortOrder);
            //循环取出每一位歌手
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are resolved once, before the loop, rather than per row.
                final int idColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                final int nameColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                final int albumCountColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                final int trackCountColumn = cursor.getColumnIndex(StringCipher.decrypt(""));
                // A do-while fits because moveToFirst already returned true, so the first row is
                // read before advancing.
                do
                {
                    final long id = cursor.getLong(idColumn);
                    final String artistName = cursor.getString(nameColumn);
                    final int albumCount = cursor.getInt(albumCountColumn);
                    final int trackCount = cursor.getInt(trackCountColumn);
                    list.add(new Artist(id, artistName, albumCount, trackCount));
                } while (cursor.moveToNext());

                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }

            // A null cursor yields the immutable Collections.emptyList, so callers must not add to
            // it. An empty cursor instead yields the empty ArrayList.
            if (cursor == null) {
                list = Collections.emptyList();
            }
        }else{
            return null;
        }
        return list;


    }


}
