/*
 * Timer task that copies StarrySky's playing position, cast to int, into the progress view of the
 * given manager's bubble.
 */
package app.player;

import com.lzx.starrysky.StarrySky;

public final class ProgressNotifier implements Runnable {
    public final MusicPlayerManager controller;

    public ProgressNotifier(MusicPlayerManager controller) {
        this.controller = controller;
    }



    @Override
    public final void run() {
        int pos = (int) StarrySky.with().getPlayingPosition();
        controller.player.content.setProgress(pos);
    }
}
