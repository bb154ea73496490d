/*
 * Click listener that dismisses the holder's dialog only when it exists and is showing; otherwise
 * the click does nothing.
 */
package app.music.dialog;

import android.view.View;

public final class SheetCloseListener implements View.OnClickListener {

    public final ActionDialogHolder owner;

    @Override
    public final void onClick(View view) {
      if (owner.dialog != null && owner.dialog.isShowing()) {
          owner.dialog.dismiss();
      }
    }

    public SheetCloseListener(ActionDialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }
}
