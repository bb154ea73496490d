package app.ui.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import f.y.b.e_2;

/** 重复切换 */
public final class RepeatToggleClickListener implements View.OnClickListener {
    public final MobileDriveModeActivity activity;

    public RepeatToggleClickListener(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.loopEnabled) {
            activity.loopEnabled = true;
            e_2.d().h(100, true);
            activity.repeatButton.setImageResource(R.drawable.mr);
        } else {
            activity.loopEnabled = false;
            e_2.d().h(200, true);
            activity.repeatButton.setImageResource(R.drawable.mu);
        }
        activity.repeatButton.setColorFilter(activity.activeTint, PorterDuff.Mode.SRC_IN);
    }
}
