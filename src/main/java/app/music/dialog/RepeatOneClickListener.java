/*
 * Play-mode option 1: posts PlayModeEvent(1) to subscribers, stores 1 as the chosen mode, and
 * closes the panel.
 */
package app.music.dialog;

import android.view.View;

import app.event.PlayModeEvent;
import app.player.PlayerSettings;
import org.greenrobot.eventbus.EventBus;

public final class RepeatOneClickListener implements View.OnClickListener {

    public final OptionsPanel panel;
  
    @Override
    public final void onClick(View view) {
      EventBus.getDefault().post(new PlayModeEvent(1));
      PlayerSettings.saveChosenPlayMode(1);
      panel.dismiss();
    }

    public RepeatOneClickListener(OptionsPanel panel) {
        this.panel = panel;
    }
}
