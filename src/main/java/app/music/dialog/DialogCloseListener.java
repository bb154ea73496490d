package app.music.dialog;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    
    public final ActionDialogHolder owner;

    @Override
    public final void onClick(View view) {
      ActionDialogHolder holder = this.owner;
      if (holder.dialog != null && holder.dialog.isShowing()) {
          holder.dialog.dismiss();
      }
    }

    public DialogCloseListener(ActionDialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }
}
