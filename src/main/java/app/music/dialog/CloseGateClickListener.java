/*
 * Close button of the reward gate: stores 1 if the skip box is checked and 0 otherwise, which
 * RewardGate.show reads to skip itself later, then dismisses the dialog if it is still showing.
 */
package app.music.dialog;

import android.app.Dialog;
import android.view.View;

public final class CloseGateClickListener implements View.OnClickListener {
    public final RewardGate gate;

    @Override
    public final void onClick(View view) {
        try {
            if (gate.checkBox.isChecked()) {
                gate.saveChoice(1);
            } else {
                gate.saveChoice(0);
            }
            // A failed dismiss is caught on its own, after the choice is already saved.
            try {
                Dialog dialog = gate.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CloseGateClickListener(RewardGate gate) {
        this.gate = gate;
    }
}
