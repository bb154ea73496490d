/*
 * Click listener that dismisses the MaterialDialog held by a DialogHolder, reading it at click
 * time so a dialog set after construction is still found; a null dialog is ignored.
 */
package app.music.dialog;

import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final DialogHolder holder;
  
    @Override
    public final void onClick(View view) {
      MaterialDialog dialog = holder.dialog;
      if (dialog != null) {
        dialog.dismiss();
      }
    }

    public DismissOnClickListener(DialogHolder holder) {
        this.holder = holder;
    }
  }
