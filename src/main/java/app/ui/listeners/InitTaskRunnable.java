/*
 * Runnable that calls StringCipher.decrypt twice and then runs RemoteChecker.checkViaApi.
 */
package app.ui.listeners;

import app.ad.StringCipher;
import app.data.RemoteChecker;

public class InitTaskRunnable implements Runnable {
    @Override
    public void run() {
        StringCipher.decrypt("");
        StringCipher.decrypt("");
        RemoteChecker.checkViaApi();
    }
}
