/*
 * Reads the members of one MediaStore audio playlist and turns each into a SongInfo. Only members
 * whose file path is non-empty and exists on disk are kept. The playlist id set at construction
 * selects the playlist. A zero id or a missing permission returns null, while a playlist with no
 * usable members returns an empty list.
 */
package app.media.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import androidx.core.content.ContextCompat;

import app.ad.StringCipher;
import app.data.store.UserPlaylistDao;
import app.player.ResultLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlaylistMembersLoader extends ResultLoader {


    public long playlistId;

    public PlaylistMembersLoader(Context context, final long playlistId) {
        super(context);
        this.playlistId = playlistId;
    }


    @Override
    public Object loadInBackground() {
        long id = playlistId;
        String[] projection = UserPlaylistDao.PROJECTION;
        List<SongInfo> songList = new ArrayList<>();
        // Id 0 counts as no playlist and skips the query entirely.
        if (id != 0L && ContextCompat.checkSelfPermission(MyApp.appContext, StringCipher.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            // Queries the members Uri for the given volume and playlist id, using the projection
            // from UserPlaylistDao and the sort order passed as the last argument.
            final Cursor cursor = MyApp.appContext.getContentResolver().query(
                    MediaStore.Audio.Playlists.Members.getContentUri(StringCipher.decrypt(""), id),
                    UserPlaylistDao.PROJECTION,
                    "",
                    null,
                    StringCipher.decrypt(""));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The member id comes from one column, or from a second column name when the
                    // first is absent (getColumnIndex gives -1).
                    int idIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    if (idIndex == -1) {
                        idIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    }
                    final int titleIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    final int artistIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    final int albumIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    final int durationIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    final int trackIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    final int pathIndex = cursor.getColumnIndex(StringCipher.decrypt(""));
                    do {
                        final long _id = cursor.getLong(idIndex);
                        final String title = cursor.getString(titleIndex);
                        final String artist = cursor.getString(artistIndex);
                        final String album = cursor.getString(albumIndex);
                        final long duration = cursor.getLong(durationIndex);
                        final int trackNumber = cursor.getInt(trackIndex);
                        final String path = cursor.getString(pathIndex);
                        // Rows whose path is empty or points to a missing file are dropped, so the
                        // list can be shorter than the playlist.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            SongInfo song = new SongInfo();
                            song.setAlbumName(album);
                            song.setSongUrl(path);
                            song.setArtist(artist);
                            // Id and duration are stored on SongInfo as strings, and the track
                            // number goes into trackOrSize.
                            song.setSongId(String.valueOf(_id));
                            song.setDuration(String.valueOf(duration));
                            song.trackOrSize = trackNumber;
                            song.setSongName(title);
                            songList.add(song);
                        }
                    } while (cursor.moveToNext());
                }
            }

            // Closed after reading, whether or not any row was present.
            if (cursor != null)
                cursor.close();

        } else {
            songList = null;
        }
        return songList;

    }
}
