/*
 * Runnable that calls RemoteChecker.checkViaApi on whichever thread executes it.
 */
package app.player;

import app.data.RemoteChecker;

public class CleanupTask implements Runnable {
    @Override
    public void run() {
        RemoteChecker.checkViaApi();
    }
}
