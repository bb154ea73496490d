/*
 * Handles a tap on a theme item's delete control by showing a confirmation dialog hosted by the
 * adapter's activity. The visibility of the a0s view in the item's holder chooses between two
 * dialogs. One is a notice with only a dismiss button. The other asks for confirmation, and its
 * positive button deletes the theme.
 */
package app.ui;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;

import app.model.ThemeBackground;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.util.ThreadUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import androidx.core.content.ContextCompat;

/**
 * Holds the adapter, the row's view holder and the theme item so that the click reads the row's
 * state at the moment it happens.
 */
public class DeleteConfirmClickListener implements View.OnClickListener {
    public final HomeThemeActivity.ThemeAdapter adapter;
    public final ViewHolder holder;
    public final ThemeBackground item;
    public DeleteConfirmClickListener(HomeThemeActivity.ThemeAdapter adapter, ViewHolder holder, ThemeBackground item) {
        this.adapter = adapter; this.holder = holder; this.item = item;
    }

    @Override public void onClick(View v) {
        MaterialDialog.Builder builder;
        MaterialDialog.SingleButtonCallback negativeCallback;
        // When a0s is visible, the dialog gets only a negative button, so nothing can be deleted
        // from this branch.
        if (holder.getView(R.id.a0s).getVisibility() == View.VISIBLE) {
            builder = new MaterialDialog.Builder(adapter.host);
            builder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
            builder.content(R.string.om);
            builder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
            builder.negativeText(adapter.host.getString(R.string.az));
            negativeCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            };
        } else {
            builder = new MaterialDialog.Builder(adapter.host);
            builder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.bz));
            builder.content(R.string.ol);
            // This later contentColor call replaces the earlier one, so both branches show their
            // content in the same colour.
            builder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
            builder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
            builder.negativeText(adapter.host.getString(R.string.az));
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            builder.positiveText(adapter.host.getString(R.string.m1));
            // Confirming passes the host activity and this item to DeleteThemeTask through
            // ThreadUtils.executeAsync.
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // About to delete
                    ThreadUtils.executeAsync(new DeleteThemeTask(adapter.host, item));
                }
            });
            builder.negativeText(adapter.host.getString(R.string.az));
            negativeCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            };
        }
        // The callback built by the branch is set last and replaces any onNegative set earlier; in
        // both branches the negative button only dismisses.
        builder.onNegative(negativeCallback);
        builder.show();
    }
}
