package app.ui.listeners;

import android.view.View;

import f.y.b.e_2;

/** 上一首 */
public final class PrevClickListener implements View.OnClickListener {
    public static final PrevClickListener instance = new PrevClickListener();

    @Override
    public final void onClick(View view) {
        if (e_2.d().t()) {
            e_2.d().w();
        }
    }
}
