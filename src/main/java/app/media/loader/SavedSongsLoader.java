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
            while (cursor.moveToNext()) {
                SongInfo si = new SongInfo();

                si.j(
                        cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.s(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.m(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.e(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.q = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                si.t(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.r(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.q(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.u(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                ss.add(si);
            }
            cursor.close();
        }
        return ss;
    }
}
