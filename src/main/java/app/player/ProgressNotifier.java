package app.player;

import f.y.b.e_2;
import floatwindow.PlayerView;

public final class ProgressNotifier implements Runnable {
    public final MusicPlayerManager controller;

    public ProgressNotifier(MusicPlayerManager controller) {
        this.controller = controller;
    }



    @Override
    public final void run() {
        MusicPlayerManager cont = controller;

        int pos = (int) e_2.d().z();
        ((PlayerView) cont.player.content).setProgress(pos);
    }
}
