package app.music.dialog;

import android.view.View;

import app.event.PlayModeEvent;
import app.player.PlayerSettings;

public final class ModeTwoClickListener implements View.OnClickListener {
    public final OptionsPanel dialog;
  
    @Override
    public final void onClick(View view) {
      f.o.b.d.g.e_2 panel = this.dialog;
      p.a.a.c.b().f(new PlayModeEvent(2));
      PlayerSettings.setSortMode(2);
      panel.dismiss();
    }

    public ModeTwoClickListener(OptionsPanel panel) {
        this.dialog = panel;
    }
}
