/*
 * Click handler on the network screen that starts an activity from an Intent built from one
 * decrypted action string.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.solrira.homemp3.ui.activitys.HomeNetworkActivity;

import app.ad.StringCipher;

public final class NetworkSettingsClickListener implements View.OnClickListener {
    public final HomeNetworkActivity activity;

    public NetworkSettingsClickListener(HomeNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startNetworkSettings(activity);
    }

    private void startNetworkSettings(HomeNetworkActivity activity) {
        // When nothing resolves the Intent, startActivity throws; the catch prints it and the
        // screen stays as it is.
        try {
            Intent intent = new Intent(StringCipher.decrypt(""));
            activity.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
