package app.music.online;

import android.view.View;

import com.solrira.homemp3.MyApp;

import app.data.store.RecentProjection;

public class ClearHistoryDialogListener implements f.a.a.g_2.g_3 {
    public final SearchFragment fragment;

    public ClearHistoryDialogListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
        fragment.historyItems.clear();
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        fragment.recyclerView.setVisibility(View.GONE);
        // The stored history is removed off the main thread
        f.d0.a.e_2.c(new Runnable() {
            @Override
            public void run() {
                MyApp.instance.getContentResolver().delete(RecentProjection.contentUri, null, null);
            }
        });
    }
}
