package app.player;

import java.util.ArrayList;

import app.model.QueueState;

public class ExportPlaylistsTask implements Runnable {

    public final ArrayList<QueueState> list;

    public ExportPlaylistsTask(ArrayList<QueueState> list) {
        this.list = list;
    }

    @Override
    public void run() {
        PlaylistBackup.exportPlaylists(list);
    }
}
