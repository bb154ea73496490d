/*
 * Screen that shows a titled detail view and closes itself when data changes or a download fails.
 * Two static starters build the launch Intent and always start it from the main thread, resetting
 * the shared sourceType to -1 first. onCreate reads the extras back and sets up an edge-to-edge
 * window. Content observers are registered only between onResume and onPause. Each change they
 * report posts a LoadMusicRunnable, given this activity, to the background handler.
 */
package com.solrira.homemp3.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.PlaylistProjection;
import app.data.store.SongProjection;
import app.event.DataChangedEvent;
import app.event.DownloadErrorEvent;
import app.model.DownloadRecord;
import app.ui.listeners.CloseDetailClickListener;
import app.ui.listeners.LoadMusicRunnable;

import app.util.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicDetailActivity extends Activity {

    /**
     * Shared across threads through volatile. The starters set it to -1, and onCreate then
     * overwrites it from the Intent, using 0 when the extra is absent.
     */
    public static volatile int sourceType;

    /**
     * Can be called from any thread: off the main thread, the same Intent is built and started
     * inside a Runnable posted with ThreadUtils.runOnMainThread. Any failure is printed, not
     * thrown.
     */
    public static void startDetail(final Context context, final String title){
        try {
            sourceType = -1;
            if(Looper.getMainLooper() == Looper.myLooper()){
                Intent intent = new Intent(context, MusicDetailActivity.class);
                intent.putExtra(StringCipher.decrypt(""), title);
                // FLAG_ACTIVITY_NEW_TASK is set so a non-Activity context, such as the application
                // context, can also start this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, MusicDetailActivity.class);
                        intent.putExtra(StringCipher.decrypt(""), title);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as startDetail, with one extra: the index is also stored in the Intent under its
     * own decrypted key.
     */
    public static void startDetailWithPosition(final Context context, final String title, final int index){
        try {
            sourceType = -1;
            if(Looper.getMainLooper() == Looper.myLooper()){
                Intent intent = new Intent(context, MusicDetailActivity.class);
                intent.putExtra(StringCipher.decrypt(""), title);
                intent.putExtra(StringCipher.decrypt(""), index);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, MusicDetailActivity.class);
                        intent.putExtra(StringCipher.decrypt(""), title);
                        intent.putExtra(StringCipher.decrypt(""), index);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public ProgressBar progressBar;
    public View emptyView;
    public View contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            EventBus.getDefault().register(this);
            setContentView(R.layout.bn);
            Window window = getWindow();
            // Clearing the translucent flag and asking to draw the system bar backgrounds is what
            // lets setStatusBarColor take effect. The layout flags extend the content under the
            // now transparent status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            sourceType = getIntent().getIntExtra(StringCipher.decrypt(""), 0);

            String title = getIntent().getStringExtra(StringCipher.decrypt(""));
            ((TextView)findViewById(R.id.title)).setText(title);
            progressBar = (ProgressBar) findViewById(R.id.ui);
            progressBar.setMax(100);
            primaryText = (TextView) findViewById(R.id.a27);
            secondaryText = (TextView) findViewById(R.id.a26);
            tertiaryText = (TextView) findViewById(R.id.a1z);
            findViewById(R.id.e_).setOnClickListener(new CloseDetailClickListener(this));

            emptyView = findViewById(R.id.hg);
            contentContainer = findViewById(R.id.ny);

            // If any step above throws, the catch prints it and finishes the activity, so a
            // half-built screen is never left open.
            contentContainer.setVisibility(View.VISIBLE);
        }catch (Throwable e){
            e.printStackTrace();
            finish();
        }
    }

    public DownloadRecord dataHolder;
    /**
     * Either event closes the screen. The isFinishing check stops a second event from calling
     * finish again on an activity that is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(DataChangedEvent event){
        if(!isFinishing()){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadError(DownloadErrorEvent event){
        if(!isFinishing()){
            finish();
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume, so content changes trigger
     * reloads only while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyApp.appContext.getContentResolver().unregisterContentObserver(downloadObserver);
        MyApp.appContext.getContentResolver().unregisterContentObserver(mediaObserver);
    }


    @Override
    public void onResume() {
        super.onResume();
        MyApp.appContext.getContentResolver().registerContentObserver(SongProjection.contentUri, false, downloadObserver);
        MyApp.appContext.getContentResolver().registerContentObserver(PlaylistProjection.contentUri, false, mediaObserver);
    }

    /**
     * With a null Handler, onChange runs on whichever thread delivers the notification. The reload
     * is therefore posted to the background handler rather than run in place.
     */
    public ContentObserver mediaObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ThreadUtils.getBackgroundHandler().post(new LoadMusicRunnable(MusicDetailActivity.this));
        }
    };

    public ContentObserver downloadObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ThreadUtils.getBackgroundHandler().post(new LoadMusicRunnable(MusicDetailActivity.this));
        }
    };

    /**
     * Unregistering is wrapped in try because onCreate may have failed before or during
     * registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            EventBus.getDefault().unregister(this);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

}
