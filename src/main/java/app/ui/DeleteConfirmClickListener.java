package app.ui;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;

import app.model.VolumeFade;

import f.a.a.b;
import f.a.a.g_2;
import f.d0.a.e_2;
import f.n0.a.a.e.c;

import java.util.Objects;

public class DeleteConfirmClickListener implements View.OnClickListener {
    public final HomeThemeActivity.ThemeAdapter holder;
    public final c binding;
    public final VolumeFade item;
    public DeleteConfirmClickListener(HomeThemeActivity.ThemeAdapter holder, c binding, VolumeFade item) {
        this.holder = holder; this.binding = binding; this.item = item;
    }

    @Override public void onClick(View v) {
        g_2.a_2 builder;
        g_2.g_3 negativeCallback;
        if (binding.a(R.id.a0s).getVisibility() == View.VISIBLE) {
            builder = new g_2.a_2(holder.host);
            builder.b(e.i.b.a_2.b(MyApp.appContext, R.color.c8));
            builder.a(R.string.om);
            builder.H = e.i.b.a_2.b(MyApp.appContext, R.color.bw);
            builder.n = holder.host.getString(R.string.az);
            negativeCallback = new g_2.g_3() {
                @Override
                public void a(g_2 dialog, b which) {
                    dialog.dismiss();
                }
            };
        } else {
            builder = new g_2.a_2(holder.host);
            builder.b(e.i.b.a_2.b(MyApp.appContext, R.color.bz));
            builder.a(R.string.ol);
            builder.b(e.i.b.a_2.b(MyApp.appContext, R.color.c8));
            builder.H = e.i.b.a_2.b(MyApp.appContext, R.color.bw);
            builder.n = holder.host.getString(R.string.az);
            builder.v = new g_2.g_3() {
                @Override
                public void a(g_2 dialog, b which) {
                    dialog.dismiss();
                }
            };
            builder.m = holder.host.getString(R.string.m1);
            builder.u = new g_2.g_3() {
                @Override
                public void a(g_2 dialog, b which) {
                    // About to delete
                    HomeThemeActivity activity = holder.host;
                    Objects.requireNonNull(activity);
                    e_2.b(new DeleteHistoryTask(activity, item));
                }
            };
            builder.n = holder.host.getString(R.string.az);
            negativeCallback = new g_2.g_3() {
                @Override
                public void a(g_2 dialog, b which) {
                    dialog.dismiss();
                }
            };
        }
        builder.v = negativeCallback;
        builder.i();
    }
}
