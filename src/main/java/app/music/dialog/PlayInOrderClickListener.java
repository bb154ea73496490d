/*
 * Play-mode option 3: posts PlayModeEvent(3) to current subscribers, saves 3 as the chosen mode so
 * it persists, then dismisses the panel.
 */
package app.music.dialog;

import android.view.View;

import app.event.PlayModeEvent;
import app.player.PlayerSettings;
import org.greenrobot.eventbus.EventBus;

public final class PlayInOrderClickListener implements View.OnClickListener {

    public final OptionsPanel panel;

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new PlayModeEvent(3));
        PlayerSettings.saveChosenPlayMode(3);
        panel.dismiss();
    }

    public PlayInOrderClickListener(OptionsPanel panel) {
        this.panel = panel;
    }
}
