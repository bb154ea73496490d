package app.player;

import java.util.ArrayList;

public class ScanListRunnable implements Runnable {

    public final ArrayList list;

    public ScanListRunnable(ArrayList list) {
        this.list = list;
    }

    @Override
    public void run() {
        PlaylistBackup.exportPlaylists(list);
    }
}
