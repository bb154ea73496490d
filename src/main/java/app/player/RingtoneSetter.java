/*
 * Makes a file the default ringtone through MediaStore. It queries the audio content URI for a row
 * matching the file path. If a row is found, it updates boolean columns on it and builds its URI
 * from the row id. Otherwise it inserts a new row with the path, display name, one more string
 * value and the same booleans. The resulting URI goes to
 * RingtoneManager.setActualDefaultRingtoneUri, which writes a system setting. Any failure,
 * including a refused permission, is caught and printed.
 */
package app.player;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.solrira.homemp3.MyApp;

import java.io.File;

import app.ad.StringCipher;

public class RingtoneSetter implements Runnable {

    /**
     * Audio file to use. Its path is the query argument and, for new rows, a stored value.
     */
    public final File file;
    public final String displayName;

    public RingtoneSetter(File file, String displayName) {
        this.file = file;
        this.displayName = displayName;
    }

    @Override
    public void run() {
        try {
            String filePath = file.getPath();
            // getContentUriForPath chooses the internal or the external audio table based on the
            // path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(filePath);
            ContentResolver resolver = MyApp.appContext.getContentResolver();
            // The selection string and every column name below come from StringCipher.decrypt. The
            // file path is the only selection argument.
            Cursor cursor = resolver.query(uri, null,
                    StringCipher
                           .decrypt("")
                    , new String[]{filePath}, null);
            ContentValues cv = new ContentValues();
            Uri newUri = null;
            // Only the first matching row is used, and getCount is checked before moveToFirst.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(
                        StringCipher
                                .decrypt("")
                ));
                cv.put(StringCipher
                        .decrypt(""), Boolean.TRUE);

                cv.put(StringCipher
                        .decrypt(""), Boolean.FALSE);
                cv.put(StringCipher
                        .decrypt(""), Boolean.FALSE);
                cv.put(StringCipher
                        .decrypt(""), Boolean.FALSE);
                resolver.update(uri, cv, StringCipher
                        .decrypt(""), new String[]{filePath});
                // Long.valueOf throws on a null or non-numeric id. The outer catch swallows that,
                // and the ringtone stays unchanged.
                newUri = ContentUris.withAppendedId(uri, Long.valueOf(id));
            } else {
                cv.put(StringCipher
                               .decrypt(""), filePath)
                ;
                cv.put(StringCipher
                        .decrypt(""), displayName);
                cv.put(StringCipher
                        .decrypt(""), StringCipher
                        .decrypt
                                (""));
                cv.put(StringCipher
                        .decrypt(""), Boolean.TRUE);
                cv.put(StringCipher
                        .decrypt(""), Boolean.FALSE);
                cv.put(StringCipher
                        .decrypt(""), Boolean.FALSE);
                cv.put(StringCipher
                        .decrypt(""), Boolean.FALSE);
                // insert can return null, and then the default ringtone is left as it was.
                newUri = resolver.insert(uri, cv);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (newUri != null) {
                RingtoneManager.setActualDefaultRingtoneUri(MyApp.appContext,
                        RingtoneManager.TYPE_RINGTONE, newUri);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

}
