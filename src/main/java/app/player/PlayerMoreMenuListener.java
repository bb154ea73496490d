/*
 * Handles clicks in a song's popup menu of extra actions. Each known item id starts one action for
 * the song given at construction: sharing it, opening the speed dialog, opening the equalizer,
 * setting it as ringtone, picking a playlist for it, or opening drive mode. Any other id does
 * nothing.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import app.ad.StringCipher;
import app.data.store.MediaHelper;
import app.music.dialog.PlaylistPickerDialog;
import app.music.dialog.SpeedDialog;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.EqualizerActivity;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;
import androidx.appcompat.widget.PopupMenu;
import me.yokeyword.fragmentation.SupportActivity;

public class PlayerMoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;
    public final SongInfo song;

    /**
     * The activity serves as a Context and, for the playlist picker, is cast to SupportActivity,
     * so it must be one for that item to open.
     */
    public PlayerMoreMenuListener(Activity activity , SongInfo info) {
        this.activity = activity;
        this.song = info ;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.c4:
                //分享
                MusicUtils.shareSong(song,activity);
                break;
           case R.id.bu:
               //倍速
               try {
                   SpeedDialog.show(activity);
               } catch (Throwable throwable) {
                   throwable.printStackTrace();
               }
               break;
           case R.id.bi:
               //均衡器
               EqualizerActivity.launch(activity);
                break;
            case R.id.bz:
                // The ringtone is set only when MediaHelper.checkPermission returns true for
                // request code 102; otherwise this click does nothing more.
                if (MediaHelper.checkPermission(activity, 102)) {
                    MusicUtils.setAsRingtone(MyApp.appContext, song.songUrl, song.songName);
                }
                break;
            case R.id.bs:
                PlaylistPickerDialog.newInstance(song).show(((SupportActivity) activity).getSupportFragmentManager(), StringCipher.decrypt(""));
                break;
            case R.id.bh: {
                // The intent starts from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity.
                Intent intent = new Intent(MyApp.appContext, MobileDriveModeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.appContext.startActivity(intent);
                break;
            }
            default:
                break;
        }
        return false;
    }
}
