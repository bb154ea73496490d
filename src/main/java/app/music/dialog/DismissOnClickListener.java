package app.music.dialog;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final DialogHolder holder;
  
    @Override
    public final void onClick(View view) {
      DialogHolder holder = this.holder;
      f.a.a.g_2 dialog = holder.dialog;
      if (dialog != null) {
        dialog.dismiss();
      }
    }

    public DismissOnClickListener(DialogHolder holder) {
        this.holder = holder;
    }
  }
