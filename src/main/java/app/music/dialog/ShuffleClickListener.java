/*
 * Play-mode option 2: posts PlayModeEvent(2) to subscribers, stores 2 as the chosen mode, and
 * closes the panel.
 */
package app.music.dialog;

import android.view.View;

import app.event.PlayModeEvent;
import app.player.PlayerSettings;
import org.greenrobot.eventbus.EventBus;

public final class ShuffleClickListener implements View.OnClickListener {
    public final OptionsPanel panel;
  
    @Override
    public final void onClick(View view) {
      EventBus.getDefault().post(new PlayModeEvent(2));
      PlayerSettings.saveChosenPlayMode(2);
      panel.dismiss();
    }

    public ShuffleClickListener(OptionsPanel panel) {
        this.panel = panel;
    }
}
