/*
 * Wraps a list of song groups so that PlaylistBackup.exportPlaylists runs on whichever thread
 * executes this Runnable.
 */
package app.player;

import java.util.ArrayList;

import app.model.SongGroup;

public class ExportPlaylistsTask implements Runnable {

    public final ArrayList<SongGroup> list;

    public ExportPlaylistsTask(ArrayList<SongGroup> list) {
        this.list = list;
    }

    @Override
    public void run() {
        PlaylistBackup.exportPlaylists(list);
    }
}
