/*
 * Loads, off the main thread, the songs MusicUtils returns for playlistId, which has to be set
 * before the load starts.
 */
package app.media.loader;

import android.content.Context;

import app.player.ResultLoader;

import app.player.MusicUtils;

public class PlaylistSongsLoader extends ResultLoader {

    public PlaylistSongsLoader(Context context) {
        super(context);
    }


    public String playlistId;




    @Override
    public Object loadInBackground() {

        return MusicUtils.getPlaylistSongs(playlistId);
    }
}
