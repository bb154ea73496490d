/*
 * Base for bottom-sheet dialog fragments whose content view is inflated from a subclass layout and
 * kept for reuse. onAttach stores the context that onCreateDialog later uses for inflation, so
 * attach must come before dialog creation. onCreateDialog puts the view into a BottomSheetDialog,
 * makes the parent sheet hideable and transparent, and once layout is done sets the peek height to
 * the content's measured height; onStart then expands the sheet. Subclasses give the layout
 * through getLayoutId and wire their views in initContentView.
 */
package app.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseSongSheetDialog extends BottomSheetDialogFragment {
    public Context context;
    public Dialog dialog;
    public BottomSheetBehavior behavior;
    public View contentView;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        dialog = new BottomSheetDialog(getContext(), getTheme());

        // Inflation and initContentView run only when no content view exists yet, so a reused view
        // does not get its listeners attached a second time.
        if (this.contentView == null) {
            this.contentView = View.inflate(this.context, getLayoutId(), null);
            initContentView();
        }
        dialog.setContentView(this.contentView);
        // The sheet behavior belongs to the container that setContentView placed the view into,
        // which is why the parent is used and not the content view itself.
        this.behavior = BottomSheetBehavior.from((View) this.contentView.getParent());
        this.behavior.setHideable(true);
        ((View) this.contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Posted so the height is read after layout has run; read at once, getHeight would still
        // be 0 and the peek height would collapse the sheet.
        this.contentView.post(new Runnable() {

            @Override
            public void run() {
                BaseSongSheetDialog.this.behavior.setPeekHeight(BaseSongSheetDialog.this.contentView.getHeight());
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
        // Detaches the kept content view from its old sheet container so a later onCreateDialog
        // can add it to a new dialog; any Throwable is printed and swallowed.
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
            // behavior is only assigned in onCreateDialog, so this expand relies on the dialog
            // having been created before onStart.
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public abstract void initContentView();
}
