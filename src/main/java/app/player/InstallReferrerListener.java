package app.player;

import android.text.TextUtils;

import app.data.store.MediaHelper;
import com.solrira.homemp3.MyApp;

/**
 * 回调
 **/
public class InstallReferrerListener implements f.c.a.a.c {

    public final f.c.a.a.a_2 client;

    public InstallReferrerListener(final f.c.a.a.a_2 client) {
        this.client = client;
    }

    public void a(int startResult) {
        try {
            if (startResult == 0) {
                f.c.a.a.d_2 details = client.a();
                String sourceViaReferrer = details.a.getString("install_referrer");
                if (TextUtils.isEmpty(sourceViaReferrer)
                        || (details.a.getLong("install_begin_timestamp_seconds") == 0L && details.a.getLong("referrer_click_timestamp_seconds") == 0L)) {
                    MediaHelper.markNoReferrer();
                    return;
                }
                try {
                    MusicUtils.trackLaunchEvent(MyApp.appContext, sourceViaReferrer);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // mark the client closed and unbind its service connection
            f.c.a.a.b clientImpl = (f.c.a.a.b) client;
            clientImpl.a = 3;
            if (clientImpl.d != null) {
                e.b0.s.Z0("InstallReferrerClient", "Unbinding from service.");
                clientImpl.b.unbindService(clientImpl.d);
                clientImpl.d = null;
            }
            clientImpl.c = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
