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
                owner.c_3.finish();
                break;
            case R.id.c4:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, owner.c_3.getString(R.string.a_));
                    share.putExtra(Intent.EXTRA_TEXT, String.format(owner.c_3.getString(R.string.f6), owner.c_3.getString(R.string.app_name), owner.c_3.getPackageName()));
                    share.setType("text/plain");
                    owner.c_3.startActivity(Intent.createChooser(share, owner.c_3.getString(R.string.a_)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bv:
                HomeRateActivity.startRatingDialog(MyApp.appContext);
                break;
            case R.id.c7:
                try {
                    SpeedDialog.show(owner.c_3);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bi:
                try {
                    EqualizerActivity.launch(owner.c_3);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c6:
                try {
                    SleepTimerDialog.show(owner.c_3);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bj:
                try {
                    Intent intent = new Intent(StringCipher.decrypt(""));
                    intent.setData(Uri.parse(StringCipher.decrypt("")));
                    intent.putExtra(StringCipher.decrypt(""), new String[]{MusicUtils.recipient});
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(MyApp.appContext.getPackageManager()) != null) {
                        MyApp.appContext.startActivity(intent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c_:
                owner.c_3.startActivity(new Intent(owner.c_3, HomeThemeActivity.class));
                owner.c_3.overridePendingTransition(R.anim.aq, 0);
                break;
            case R.id.c3:
                ((l.c.a.a_2.a_3) owner.c_3.F().p()).a(new SettingsFragment(), 0);
                break;
            case R.id.menu_watch_ad:
                ((l.c.a.a_2.a_3) owner.c_3.F().p()).a(new WatchAdFragment(), 0);
                break;
            case R.id.menu_recommend:
                RecommendPlaylistsFragment recommend = new RecommendPlaylistsFragment();
                recommend.setArguments(new Bundle());
                ((l.c.a.a_2.a_3) owner.c_3.F().p()).a(recommend, 0);
                break;
            case R.id.menu_my_playlists:
                ((l.c.a.a_2.a_3) owner.c_3.F().p()).a(new PlaylistListFragment(), 0);
                break;
            default:
                break;
        }
    }
}
