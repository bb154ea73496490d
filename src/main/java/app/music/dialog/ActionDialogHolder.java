/*
 * Builds a non-cancelable MaterialDialog around a custom layout whose three clickable views each
 * get a listener built with this holder, and records an analytics event as soon as the holder is
 * created. The constructor inflates and wires the content view once. show() later wraps that same
 * view in a new dialog and stores it in the dialog field, so the field stays null until show() has
 * run.
 */
package app.music.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloademp4.run.musicmp3.music.R;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;

public class ActionDialogHolder {

    public Activity activity;
    public View contentView;
    public MaterialDialog dialog;

    public ActionDialogHolder(Activity activity) {
        this.activity = activity;

        contentView = LayoutInflater.from(activity).inflate(R.layout.go, null);
        contentView.findViewById(R.id.fn).setOnClickListener(new DialogCloseListener(this) );
        contentView.findViewById(R.id.f1).setOnClickListener(new SheetCloseListener(this));
        contentView.findViewById(R.id.sz).setOnClickListener(new InstallClickListener(this));

        // The event is recorded at construction, so a holder that is created but never shown is
        // still counted.
        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
    }

    public void show() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(contentView, false);
        // Each call to show() builds a new dialog and replaces the dialog field.
        dialog = builder.build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.iu);
        // With cancel disabled, back presses and outside taps leave the dialog open.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

}
