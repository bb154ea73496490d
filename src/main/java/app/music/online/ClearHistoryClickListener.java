/*
 * Opens a confirmation dialog when the history footer is clicked. The positive button hands off to
 * ClearHistoryDialogListener, which empties the list and the stored history. The negative button
 * goes to DismissDialogListener, which only closes the dialog.
 */
package app.music.online;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.afollestad.materialdialogs.MaterialDialog;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the fragment's activity field, which SearchFragment.onAttach
        // assigns, while its colors are resolved against the application context.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.activity);
        builder.content(R.string.c8);
        builder.title(R.string.c4);
        builder.titleColor(-1);
        builder.positiveText(R.string.m1);
        MaterialDialog.Builder dialogBuilder = builder.negativeText(R.string.az);
        dialogBuilder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
        dialogBuilder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
        dialogBuilder.autoDismiss(true);
        dialogBuilder.onPositive(new ClearHistoryDialogListener(fragment));
        dialogBuilder.onNegative(new DismissDialogListener(fragment));
        MaterialDialog dialog = dialogBuilder.build();
        dialog.show();
    }
}
