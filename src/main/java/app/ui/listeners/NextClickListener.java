package app.ui.listeners;

import android.view.View;

import f.y.b.e_2;

/** 下一首 */
public final class NextClickListener implements View.OnClickListener {
    public static final NextClickListener instance = new NextClickListener();

    @Override
    public final void onClick(View view) {
        if (e_2.d().g()) {
            e_2.d().j();
        }
    }
}
