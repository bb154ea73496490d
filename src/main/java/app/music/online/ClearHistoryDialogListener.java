/*
 * Clears the search history once the user confirms. The in-memory list and its RecyclerView are
 * emptied at once on the calling thread, and the stored rows are deleted afterwards on a worker
 * thread.
 */
package app.music.online;

import android.view.View;

import com.solrira.homemp3.MyApp;

import app.data.store.SearchHistoryProjection;
import app.util.ThreadUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ClearHistoryDialogListener implements MaterialDialog.SingleButtonCallback {
    public final SearchFragment fragment;

    public ClearHistoryDialogListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // The RecyclerView's adapter is the footer wrapper around an adapter built on this same
        // list, so clearing it in place and notifying removes the shown rows.
        fragment.historyItems.clear();
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        fragment.recyclerView.setVisibility(View.GONE);
        // The stored history is removed off the main thread
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A null selection and null arguments ask the provider to delete with no filter.
                MyApp.appContext.getContentResolver().delete(SearchHistoryProjection.contentUri, null, null);
            }
        });
    }
}
