package app.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class BaseSongSheetDialog extends f.o.b.d.g.e_2 {
    public Context context;
    public Dialog dialog;
    public BottomSheetBehavior behavior;
    public View contentView;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        dialog = new f.o.b.d.g.d_2(getContext(), getTheme());

        if (this.contentView == null) {
            this.contentView = View.inflate(this.context, getLayoutId(), null);
            initContentView();
        }
        dialog.setContentView(this.contentView);
        this.behavior = BottomSheetBehavior.G((View) this.contentView.getParent());
        this.behavior.J(true);
        ((View) this.contentView.getParent()).setBackgroundColor(0);
        this.contentView.post(new Runnable() {

            @Override
            public void run() {
                BaseSongSheetDialog.this.behavior.K(BaseSongSheetDialog.this.contentView.getHeight());
            }
        });
        return this.dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            this.behavior.L(3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public abstract void initContentView();
}
