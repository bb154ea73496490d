/*
 * Carries out the action for one options-menu item chosen in HomeFragment. The constructor stores
 * the fragment and the item, and run() switches on the item's id. Depending on the id it finishes
 * the host activity, opens a share chooser, shows the rating, speed, equalizer or sleep-timer
 * screen, fires an intent built from decrypted strings, opens the theme screen, or starts a
 * settings, reward, recommendations or playlist fragment through the activity's support delegate.
 * Unmatched ids do nothing.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import app.ad.StringCipher;
import app.music.dialog.SleepTimerDialog;
import app.music.dialog.SpeedDialog;
import app.music.playlist.RecommendPlaylistsFragment;
import app.player.MusicUtils;
import app.reward.WatchAdFragment;
import com.downloademp4.run.musicmp3.music.R;
import com.norsarix.HomeRateActivity;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;
import com.solrira.homemp3.ui.activitys.EqualizerActivity;
import me.yokeyword.fragmentation.ExtraTransaction;

/**
 * Implemented as a Runnable so the caller can decide when the chosen action runs.
 */
public class MenuItemAction implements Runnable {
    public final MenuItem item;

    public final HomeFragment owner;

    public MenuItemAction(HomeFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        switch (item.getItemId()) {
            case R.id.s0:
                // Closes the host activity itself, not just this fragment.
                owner._mActivity.finish();
                break;
            case R.id.c4:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, owner._mActivity.getString(R.string.a_));
                    // R.string.f6 is used as a format string whose first placeholder gets the app
                    // name and second the package name, so its placeholders must stay in that
                    // order.
                    share.putExtra(Intent.EXTRA_TEXT, String.format(owner._mActivity.getString(R.string.f6), owner._mActivity.getString(R.string.app_name), owner._mActivity.getPackageName()));
                    share.setType("text/plain");
                    // A chooser lets the user pick the target app; a failure to start it is only
                    // logged.
                    owner._mActivity.startActivity(Intent.createChooser(share, owner._mActivity.getString(R.string.a_)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bv:
                // Started with the application context rather than the activity.
                HomeRateActivity.startRatingDialog(MyApp.appContext);
                break;
            case R.id.c7:
                try {
                    // Each dialog or screen sits in its own try block, so a failure there is
                    // logged and the menu tap does nothing else.
                    SpeedDialog.show(owner._mActivity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bi:
                try {
                    EqualizerActivity.launch(owner._mActivity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c6:
                try {
                    SleepTimerDialog.show(owner._mActivity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bj:
                try {
                    // The action, data URI and extra key are decrypted at run time;
                    // MusicUtils.recipient is passed as a one-element String array.
                    Intent intent = new Intent(StringCipher.decrypt(""));
                    intent.setData(Uri.parse(StringCipher.decrypt("")));
                    intent.putExtra(StringCipher.decrypt(""), new String[]{MusicUtils.recipient});
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context, not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no installed app can handle the intent, nothing is started and no message
                    // is shown.
                    if (intent.resolveActivity(MyApp.appContext.getPackageManager()) != null) {
                        MyApp.appContext.startActivity(intent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c_:
                owner._mActivity.startActivity(new Intent(owner._mActivity, HomeThemeActivity.class));
                // Enter animation R.anim.aq, with 0 meaning no exit animation for the current
                // screen.
                owner._mActivity.overridePendingTransition(R.anim.aq, 0);
                break;
            case R.id.c3:
                ((ExtraTransaction.ExtraTransactionImpl) owner._mActivity.getSupportDelegate().extraTransaction()).start(new SettingsFragment(), 0);
                break;
            case R.id.menu_watch_ad:
                ((ExtraTransaction.ExtraTransactionImpl) owner._mActivity.getSupportDelegate().extraTransaction()).start(new WatchAdFragment(), 0);
                break;
            case R.id.menu_recommend:
                RecommendPlaylistsFragment recommend = new RecommendPlaylistsFragment();
                // The fragment gets an empty, non-null arguments Bundle.
                recommend.setArguments(new Bundle());
                ((ExtraTransaction.ExtraTransactionImpl) owner._mActivity.getSupportDelegate().extraTransaction()).start(recommend, 0);
                break;
            case R.id.menu_my_playlists:
                ((ExtraTransaction.ExtraTransactionImpl) owner._mActivity.getSupportDelegate().extraTransaction()).start(new PlaylistListFragment(), 0);
                break;
            default:
                break;
        }
    }
}
