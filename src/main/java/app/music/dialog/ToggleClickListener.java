package app.music.dialog;

import android.app.Dialog;
import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final DeleteListener presenter;

    @Override
    public final void onClick(View view) {
        try {
            if (presenter.checkBox.isChecked()) {
                presenter.saveChoice(1);
            } else {
                presenter.saveChoice(0);
            }
            try {
                Dialog dialog = presenter.dialog;
                if (dialog != null && dialog.isShowing()) {
                    presenter.dialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ToggleClickListener(DeleteListener presenter) {
        this.presenter = presenter;
    }
}
