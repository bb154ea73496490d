package app.player;

import java.util.ArrayList;

public class ExportPlaylistsTask implements Runnable {

    public final ArrayList list;

    public ExportPlaylistsTask(ArrayList list) {
        this.list = list;
    }

    @Override
    public void run() {
        PlaylistBackup.exportPlaylists(list);
    }
}
