package app.music.online;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        f.a.a.g_2.a_2 builder = new f.a.a.g_2.a_2(fragment.activity);
        builder.a(R.string.c8);
        builder.j(R.string.c4);
        builder.k(-1);
        builder.h(R.string.m1);
        f.a.a.g_2.a_2 dialogBuilder = builder.g(R.string.az);
        dialogBuilder.b(ContextCompat.getColor(MyApp.instance, R.color.c8));
        dialogBuilder.H = ContextCompat.getColor(MyApp.instance, R.color.bw);
        dialogBuilder.A = true;
        dialogBuilder.u = new ClearHistoryDialogListener(fragment);
        dialogBuilder.v = new DismissDialogListener(fragment);
        f.a.a.g_2 dialog = new f.a.a.g_2(dialogBuilder);
        dialog.show();
    }
}
