package app.music.dialog;

import android.view.View;

import app.event.PlayModeEvent;
import app.player.PlayerSettings;

public final class ModeThreeClickListener implements View.OnClickListener {

    public final OptionsPanel dialog;

    @Override
    public final void onClick(View view) {
        f.o.b.d.g.e_2 panel = this.dialog;
        p.a.a.c.b().f(new PlayModeEvent(3));
        PlayerSettings.setSortMode(3);
        panel.dismiss();
    }

    public ModeThreeClickListener(OptionsPanel panel) {
        this.dialog = panel;
    }
}
