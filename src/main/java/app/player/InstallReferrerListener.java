/*
 * Handles the Play Install Referrer result. On a successful connection it reads the referrer
 * string and its timestamps. When the referrer is empty, or both install-begin and click
 * timestamps are zero, it marks "no referrer" through MediaHelper and ends the connection.
 * Otherwise it passes the referrer to MusicUtils.trackLaunchEvent. Every path through the setup
 * callback ends the client connection unless an exception escapes first.
 */
package app.player;

import android.text.TextUtils;

import app.data.store.MediaHelper;
import com.solrira.homemp3.MyApp;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * 回调
 **/
public class InstallReferrerListener implements InstallReferrerStateListener {

    /**
     * The same client that was started with this listener. It is read once and then closed here.
     */
    public final InstallReferrerClient client;

    public InstallReferrerListener(final InstallReferrerClient client) {
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int startResult) {
        try {
            // Any response other than OK, such as an unsupported feature or an unavailable
            // service, skips reading and goes straight to closing.
            if (startResult == InstallReferrerClient.InstallReferrerResponse.OK) {
                ReferrerDetails details = client.getInstallReferrer();
                String sourceViaReferrer = details.getInstallReferrer();
                // A referrer counts as missing when its text is empty or it has no timestamp at
                // all. For example, a non-empty string with both times 0 is still marked as no
                // referrer.
                if (TextUtils.isEmpty(sourceViaReferrer)
                        || (details.getInstallBeginTimestampSeconds() == 0L && details.getReferrerClickTimestampSeconds() == 0L)) {
                    MediaHelper.markNoReferrer();
                    client.endConnection();
                    return;
                }
                // A tracking failure is caught separately, so the connection below is still ended.
                try {
                    MusicUtils.trackLaunchEvent(MyApp.appContext, sourceViaReferrer);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // mark the client closed and unbind its service connection
            client.endConnection();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A dropped service connection is ignored. No reconnect is attempted here.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
