package app.music.dialog;

import android.view.View;

import app.event.PlayModeEvent;
import app.player.PlayerSettings;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import org.greenrobot.eventbus.EventBus;

public final class ModeOneClickListener implements View.OnClickListener {

    public final OptionsPanel dialog;
  
    @Override
    public final void onClick(View view) {
      BottomSheetDialogFragment panel = this.dialog;
      EventBus.getDefault().post(new PlayModeEvent(1));
      PlayerSettings.setSortMode(1);
      panel.dismiss();
    }

    public ModeOneClickListener(OptionsPanel panel) {
        this.dialog = panel;
    }
}
