/*
 * Song sheet dialog that gives BaseSongSheetDialog its layout id. In initContentView it attaches
 * ShuffleClickListener, PlayInOrderClickListener and RepeatOneClickListener, each built with this
 * panel, to three views in contentView, which must already be inflated when that method runs.
 */
package app.music.dialog;

import com.downloademp4.run.musicmp3.music.R;

public class OptionsPanel extends BaseSongSheetDialog {

    @Override
    public int getLayoutId() {
        return R.layout.hc;
    }

    @Override
    public void initContentView() {
        contentView.findViewById(R.id.dw)
                .setOnClickListener(new ShuffleClickListener(this));

        contentView.findViewById(R.id.a3e)
                .setOnClickListener(new PlayInOrderClickListener(this));

        contentView.findViewById(R.id.uo)
                .setOnClickListener(new RepeatOneClickListener(this));

    }

}
