/*
 * Lets the user pick a window background from a grid of themes, add one from a picked image, and
 * tune two settings with seek bars, each applied at once to the window's decor view. The theme
 * list is a static field shared by every instance, so it is filled only once, and currentTheme is
 * the working copy that the seek bars, the image picker and the grid all read and change. When the
 * activity finishes, the working copy is compared with the theme it started from and, only if they
 * differ, saved to preferences as JSON in the background, after which a ThemeChangedEvent is
 * posted.
 */
package com.solrira.homemp3.ui;

import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AsyncLoadTask;
import app.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.downloademp4.run.musicmp3.music.R;
import com.google.gson.Gson;
import app.ad.StringCipher;
import app.data.PlaybackFlags;
import app.data.store.DownloadProjection;
import app.ui.databinding.PlaybackPanelBinding;
import app.event.ThemeChangedEvent;
import app.model.ThemeBackground;
import app.ui.DeleteConfirmClickListener;
import app.ui.LoadThemesTask;
import app.ui.ThemeItemClickListener;
import app.ui.widget.UniformSpaceDecoration;
import app.player.BackgroundHelper;
import app.player.MusicUtils;
import app.player.PrefsManager;
import app.player.PlayerSettings;
import com.solrira.homemp3.MyApp;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeThemeActivity extends AppCompatActivity {

    public static final String TAG;
    /**
     * Static, so the loaded themes outlive the activity and are reused on the next open instead of
     * being loaded again.
     */
    public static ArrayList<ThemeBackground> themes;
    public PlaybackPanelBinding binding;
    /**
     * The theme as loaded at start; onStop compares currentTheme with it to decide whether
     * anything needs saving.
     */
    public ThemeBackground originalTheme;
    public ThemeBackground currentTheme;

    static {
        TAG = HomeThemeActivity.class.getSimpleName();
        themes = new ArrayList<>();
    }

    public HomeThemeActivity() {
        super();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // Only a successful result for request code 101 with data is used; the first entry of the
        // returned string list becomes the image path, and a missing or empty list leaves path
        // null so nothing further happens.
        if(requestCode == 101 && resultCode == RESULT_OK && data != null) {
            List stringList = data.getStringArrayListExtra(StringCipher.decrypt(""));
            if(stringList != null && stringList.size() > 0) {
                path = (String)stringList.get(0);
            }
        }
        if(!TextUtils.isEmpty(path)) {
            String imagePath = path;
            AsyncLoadTask task = new AsyncLoadTask() {
                @Override
                public Object doInBackground() throws InterruptedException {
                    // The new theme is built from the image path and the current time; if the
                    // insert below throws, the theme is still returned and shown.
                    ThemeBackground result = new ThemeBackground(imagePath, System.currentTimeMillis());
                    try {
                        ContentValues values = new ContentValues(1);
                        values.put(StringCipher.decrypt(""), result.tag);
                        values.put(StringCipher.decrypt(""), result.startTime);
                        MyApp.appContext.getContentResolver().insert(DownloadProjection.contentUri, values);
                    }
                    catch(Throwable dummy) {
                        dummy.getMessage();
                    }
                    return result;
                }

                @Override
                public void onPostExecute(Object result) {
                    ThemeBackground fade = (ThemeBackground)result;
                    // Skipped if the activity is finishing or the shared list is still empty,
                    // since add(1, ...) needs at least one entry; otherwise the new theme goes
                    // right after the first one.
                    if(!isFinishing() && HomeThemeActivity.themes.size() > 0) {
                        HomeThemeActivity.themes.add(1, fade);
                        HomeThemeActivity.this.currentTheme = fade;
                        // Both settings come from the seek bars as they stand, e.g.
                        // progressSeekBar at 30 gives (30 + 50) / 100 = 0.8, and volumeSeekBar at
                        // 0 gives 0.1 rather than 0.
                        HomeThemeActivity.this.currentTheme.endVolume = ((float)(binding.progressSeekBar.getProgress() + 50)) / 100f;
                        HomeThemeActivity.this.currentTheme.startVolume = ((float)binding.volumeSeekBar.getProgress() == 0f ? 0.1f : ((float)binding.volumeSeekBar.getProgress()));
                        BackgroundHelper.applyLocalBackground(HomeThemeActivity.this.currentTheme, HomeThemeActivity.this.getWindow().getDecorView(), 20f, 1f);
                        binding.songRecycler.getAdapter().notifyDataSetChanged();
                    }
                }
            };
            ThreadUtils.execute(task);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        View v = window.getDecorView();
        BackgroundHelper.applyBackground(v, 20f, 1.0f);
        this.binding = DataBindingUtil.setContentView(this, R.layout.au);
        Glide.get(MyApp.appContext).clearMemory();
        MusicUtils.setTransparentStatusBar(this);
        if(!PlaybackFlags.getInstance().isBusy()) {
            this.binding.bottomBar.setVisibility(View.GONE);
            this.binding.topBar.setVisibility(View.GONE);
        }
        // Three-column grid spaced 10 dp apart, backed directly by the shared static list, so
        // later changes to that list show after notifyDataSetChanged.
        this.binding.songRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.binding.songRecycler.addItemDecoration(new UniformSpaceDecoration(MusicUtils.dpToPx(10f)));
        this.binding.songRecycler.setAdapter(new ThemeAdapter(this, R.layout.hw, themes));
        // The load task starts only on the first open; later opens reuse the list already in
        // memory.
        if(HomeThemeActivity.themes.size() <= 0) {
            ThreadUtils.execute(new LoadThemesTask(this));
        }
        this.binding.volumeSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        ThemeBackground saved = (ThemeBackground)PlayerSettings.loadConfig();
        if(saved != null) {
            // The saved startVolume is restored as the raw progress value, matching how
            // onStopTrackingTouch stores it.
            this.binding.volumeSeekBar.setProgress(((int)saved.startVolume));
        }
        this.binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A progress of 0 is stored as 0.1; values at or below 0.1 use
                // setDrawableBackground, while larger values go to loadBlurredBackgroundAsync with
                // a weak reference to the decor view.
                float progress = HomeThemeActivity.this.binding.volumeSeekBar.getProgress() == 0 ? 0.1f : ((float)seekBar.getProgress());
                currentTheme.startVolume = progress;
                View decorView = getWindow().getDecorView();
                if(currentTheme.startVolume <= 0.1f) {
                    BackgroundHelper.setDrawableBackground(currentTheme.hasTag(), currentTheme.startVolume, currentTheme.tag, currentTheme.state, decorView);
                }
                else {
                    BackgroundHelper.loadBlurredBackgroundAsync(new WeakReference<>(decorView), currentTheme, currentTheme.endVolume, currentTheme.startVolume);
                }
            }
        });
        this.binding.progressSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        if(saved != null) {
            // Inverse of the mapping in onStopTrackingTouch: endVolume 0.8 becomes 80 - 50 = 30,
            // so the bar covers values from 0.5 upward.
            this.binding.progressSeekBar.setProgress(((int)(saved.endVolume * 100f)) - 50);
        }
        this.binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied only when the user lets go of the thumb, not on each progress change;
                // e.g. progress 0 gives 0.5 and progress 50 gives 1.0.
                float alpha = (((float)(seekBar.getProgress() + 50))) / 100f;
                currentTheme.endVolume = alpha;
                BackgroundHelper.setBackgroundAlpha(getWindow().getDecorView(), alpha);
            }
        });
        this.binding.bottomBar.setPadding(MusicUtils.dpToPx(0f), 0, MusicUtils.dpToPx(0f), 0);
        this.binding.topBar.setPadding(MusicUtils.dpToPx(0f), 0, MusicUtils.dpToPx(0f), 0);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.a1f);
        this.getDelegate().setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Measuring with UNSPECIFIED specs makes the bars and toolbar compute their natural sizes
        // before the first layout pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.binding.topBar.measure(widthSpec, heightSpec);
        this.binding.bottomBar.measure(widthSpec, heightSpec);
        toolbar.measure(widthSpec, heightSpec);
        ThemeBackground lastFade = (ThemeBackground)PlayerSettings.loadConfig();
        if(lastFade == null) {
            lastFade = PlayerSettings.DEFAULT_CONFIG;
        }
        this.originalTheme = lastFade;
        // A separate object is built so that seek bar and grid changes never touch originalTheme,
        // which keeps the comparison in onStop meaningful.
        this.currentTheme = new ThemeBackground(lastFade.tag, lastFade.state, lastFade.startVolume, lastFade.endVolume, lastFade.enabled, lastFade.startTime);
        // With no tag and a state other than 105, 106 or 107, both bars are made invisible and the
        // method returns early; any other theme shows them.
        if((TextUtils.isEmpty(this.currentTheme.tag)) && this.currentTheme.state != 105 && this.currentTheme.state != 106 && this.currentTheme.state != 107) {
            this.binding.topBar.setVisibility(View.INVISIBLE);
            this.binding.bottomBar.setVisibility(View.INVISIBLE);
            return;
        }
        this.binding.topBar.setVisibility(View.VISIBLE);
        this.binding.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit animation replaces the default transition, with
        // no animation for the screen being returned to.
        this.overridePendingTransition(0, R.anim.ar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if(item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving happens only when the activity is really finishing, not when it is merely hidden
        // behind another screen.
        if(this.isFinishing()) {
            this.currentTheme.equals(this.originalTheme);
            if(this.currentTheme == null || this.currentTheme.equals(this.originalTheme)) {
                return;
            }
            AsyncLoadTask asyncTask = new AsyncLoadTask() {
                @Override
                public Object doInBackground() throws InterruptedException {
                    ThemeBackground themeBackground = HomeThemeActivity.this.currentTheme;
                    String keyFade = PlayerSettings.KEY_DIR_SAVED;
                    Gson gson = new Gson();
                    PrefsManager.getInstance(MyApp.appContext).putString(keyFade, gson.toJson(themeBackground));
                    return null;
                }

                @Override
                public void onPostExecute(Object result) {
                    // Runs after the preference write, so listeners of the event read the new
                    // theme.
                    EventBus.getDefault().post(new ThemeChangedEvent());
                }
            };
            ThreadUtils.execute(asyncTask);
        }
    }

    /**
     * Binds each ThemeBackground to a grid cell, marking the selected one and wiring tap and
     * delete handlers that get this adapter.
     */
    public class ThemeAdapter extends CommonAdapter {
        public final HomeThemeActivity host = HomeThemeActivity.this;

        public ThemeAdapter(Context context, int layoutId, List list) {
            super(context, layoutId, list);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            ThemeBackground theme = (ThemeBackground)item;
            // Cells are recycled, so every view touched below is reset first; otherwise a cell
            // would keep the marker or delete button of the theme it last showed.
            holder.getView(R.id.a0s).setVisibility(View.GONE);
            holder.getView(R.id.gp).setVisibility(View.GONE);
            ((ImageView)holder.getView(R.id.a0s)).setImageResource(R.drawable.nn);
            ImageView image = (ImageView)holder.getView(R.id.a0r);
            if(theme.enabled) {
                image.setImageResource(R.drawable.s5);
                holder.getView(R.id.a0s).setVisibility(View.VISIBLE);
                ((ImageView)holder.getView(R.id.a0s)).setImageResource(R.drawable.k_);
            }
            // Themes with a tag are matched to currentTheme by tag, themes without one by state.
            if(theme.hasTag() && theme.tag.equals(currentTheme.tag) || !theme.hasTag() && currentTheme.state == theme.state) {
                holder.getView(R.id.a0s).setVisibility(View.VISIBLE);
            }
            // Only tagged themes get a delete button.
            if(theme.hasTag()) {
                holder.getView(R.id.gp).setVisibility(View.VISIBLE);
                holder.getView(R.id.gp).setOnClickListener(new DeleteConfirmClickListener(this, holder, theme));
            }
            // A non-empty tag is loaded as an image file with Glide; otherwise a positive state
            // picks a drawable from BackgroundHelper.drawableIds, and a state of 0 or less leaves
            // the image as set above.
            if(!TextUtils.isEmpty(theme.tag)) {
                Glide.with(MyApp.appContext).asDrawable().load(new File(theme.tag)).into(image);
            }
            else if(theme.state > 0) {
                image.setImageResource(BackgroundHelper.drawableIds.get(theme.state));
            }
            // Tapping a cell hands its theme to ThemeItemClickListener together with this adapter.
            holder.mConvertView.setOnClickListener(new ThemeItemClickListener(this, theme));
        }
    }

}
