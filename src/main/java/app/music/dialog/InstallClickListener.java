/*
 * Click handler that closes its owner's dialog if it is showing, opens a fixed app package through
 * MusicUtils, and logs an analytics event under a decoded name.
 */
package app.music.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;

public final class InstallClickListener implements View.OnClickListener {

    public final ActionDialogHolder owner;

    public InstallClickListener(ActionDialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        app.player.MusicUtils.openPackage("com.musicsong.downloadmp3.musicdownloader");
        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
    }
}
