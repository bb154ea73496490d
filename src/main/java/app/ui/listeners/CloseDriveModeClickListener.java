/*
 * Click handler that ends drive mode: tapping the view it is attached to calls finish on the
 * MobileDriveModeActivity held from construction.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

/** 关闭按钮点击监听器 */
public final class CloseDriveModeClickListener implements View.OnClickListener {
    public final MobileDriveModeActivity activity;

    public CloseDriveModeClickListener(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
