/*
 * Loads all user playlists from UserPlaylistDao in the background; the result is null when the
 * query gets no cursor.
 */
package app.media.loader;

import android.content.Context;

import app.data.store.UserPlaylistDao;
import app.player.ResultLoader;

public class PlaylistsLoader extends ResultLoader {
    public PlaylistsLoader(Context context) {
        super(context);

    }

    @Override
    public Object loadInBackground() {
        return UserPlaylistDao.queryAll();
    }
}
