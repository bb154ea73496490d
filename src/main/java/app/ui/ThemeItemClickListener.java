/*
 * Reacts to a tap on a theme entry in HomeThemeActivity's adapter. An enabled entry opens a
 * single-image picker with camera and cropping, started for result with request code 101. Any
 * other entry becomes the host's current theme and takes its volumes from the two seek bars. It is
 * then applied as the window background, the song list refreshes, and the top and bottom bars are
 * shown or hidden.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.downloademp4.run.musicmp3.music.R;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;

import app.model.ThemeBackground;
import app.player.BackgroundHelper;

import androidx.core.content.ContextCompat;

public class ThemeItemClickListener implements View.OnClickListener {
    public final HomeThemeActivity.ThemeAdapter adapter; public final ThemeBackground item;

    public ThemeItemClickListener(HomeThemeActivity.ThemeAdapter adapter, ThemeBackground theme) {
        this.adapter = adapter; this.item = theme;
    }

    @Override
    public void onClick(View view) {
        if (item.enabled) {
            final ComponentActivity activity = adapter.host;
            final ISListConfig.Builder builder = new ISListConfig.Builder();
            builder.multiSelect(false);
            builder.rememberSelected(false);
            builder.btnBgColor(ContextCompat.getColor(MyApp.appContext, R.color.bl));
            builder.btnTextColor(Color.WHITE);
            builder.statusBarColor(Color.WHITE);
            builder.backResId(R.drawable.kb);
            builder.title(MyApp.appContext.getString(R.string.ny));
            builder.titleColor(Color.BLACK);
            builder.titleBgColor(Color.WHITE);
            // Both crop pairs share a 9:16 proportion: 360 by 640 is 9 by 16 scaled by 40.
            builder.cropSize(9, 16, 360, 640);
            builder.needCrop(true);
            builder.needCamera(true);
            final ISListConfig config = builder.build();
            // Open the image list for a result from whichever host starts it
            if (activity instanceof Activity) {
                Intent intent = new Intent(activity, ISListActivity.class);
                intent.putExtra("config", config);
                // Request code 101 identifies this pick when the result returns to the host.
                activity.startActivityForResult(intent, 101);
            } else if ((Object) activity instanceof Fragment) {
                Fragment fragment = (Fragment) (Object) activity;
                Intent intent = new Intent(fragment.getActivity(), ISListActivity.class);
                intent.putExtra("config", config);
                fragment.startActivityForResult(intent, 101);
            } else if ((Object) activity instanceof android.app.Fragment) {
                android.app.Fragment fragment = (android.app.Fragment) (Object) activity;
                Intent intent = new Intent(fragment.getActivity(), ISListActivity.class);
                intent.putExtra("config", config);
                fragment.startActivityForResult(intent, 101);
            }
        } else {
            adapter.host.currentTheme = item;
            // endVolume maps progress p to (p + 50) / 100, so a progress of 0 gives 0.5 and 50
            // gives 1.0.
            adapter.host.currentTheme.endVolume = (adapter.host.binding.progressSeekBar.getProgress() + 50) / 100f;
            // startVolume is the raw progress of the volume bar, with 0 replaced by 0.1f.
            adapter.host.currentTheme.startVolume = (adapter.host.binding.volumeSeekBar.getProgress() == 0 ? 0.1f : adapter.host.binding.volumeSeekBar.getProgress());
            // If applying the background fails, the error is printed and the rest of the update
            // still runs.
            try {
                BackgroundHelper.applyLocalBackground(adapter.host.currentTheme,
                        adapter.host.getWindow().getDecorView(), 20, 1);
            } catch (Throwable t) { t.printStackTrace(); }
            adapter.host.binding.songRecycler.getAdapter().notifyDataSetChanged();
            // An entry with a non-empty tag always shows both bars. An untagged entry shows them
            // only for state 106, 107 or 108; otherwise it hides them with INVISIBLE, which keeps
            // their layout space.
            if (TextUtils.isEmpty(adapter.host.currentTheme.tag)) {
                if (adapter.host.currentTheme.state == 106 ||
                        adapter.host.currentTheme.state == 107 ||
                        adapter.host.currentTheme.state == 108) {
                    adapter.host.binding.topBar.setVisibility(View.VISIBLE);
                    adapter.host.binding.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    adapter.host.binding.topBar.setVisibility(View.INVISIBLE);
                    adapter.host.binding.bottomBar.setVisibility(View.INVISIBLE);
                }
            } else {
                adapter.host.binding.topBar.setVisibility(View.VISIBLE);
                adapter.host.binding.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
