/*
 * Handles clicks in one song's popup menu, acting on the SongInfo and Activity given at
 * construction. Depending on the item id it shares the song, records it in SongRecords and
 * MediaHelper, or opens a PlaylistPickerDialog for it. A song without a downloadUrl is first
 * resolved by SongUrlResolver on a worker thread before it is recorded.
 */
package app.player;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import app.ad.StringCipher;
import app.data.SongRecords;
import app.data.store.MediaHelper;
import app.music.dialog.PlaylistPickerDialog;
import app.util.ThreadUtils;
import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import androidx.appcompat.widget.PopupMenu;
import me.yokeyword.fragmentation.SupportActivity;

public class SongMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SongInfo songInfo;
    public final Activity activity;

    public SongMenuClickListener(SongInfo songInfo, Activity activity) {
        this.songInfo = songInfo;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.c4) {
            MusicUtils.shareSong(songInfo,activity);
        }else if (item.getItemId() == R.id.bg){
            // A known download URL means the song can be recorded at once, on the calling thread.
            if (!TextUtils.isEmpty(songInfo.downloadUrl)){
                SongRecords.add(songInfo);
                MediaHelper.recordSong(songInfo.songName,songInfo.sourceType);
            }else {
                //检测资源
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Resolution blocks, so it runs in the background, and the song is
                            // recorded only when it returns true.
                            if(SongUrlResolver.resolveSongUrl(songInfo,true)){
                                SongRecords.add(songInfo);
                                MediaHelper.recordSong(songInfo.songName,songInfo.sourceType);
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                            // A thrown error shows a toast; a false result is ignored without any
                            // message.
                            MusicUtils.showLongToastRes(R.string.nh);
                        }
                    }
                });
            }
        }else if (item.getItemId() == R.id.bs){
            PlaylistPickerDialog dialog = PlaylistPickerDialog.newInstance(songInfo);
            // The activity must be a SupportActivity, otherwise this cast throws
            // ClassCastException.
            dialog.show(((SupportActivity)activity).getSupportFragmentManager(), StringCipher.decrypt(""));
        }
        // Returning false reports the click as not consumed, for every item.
        return false;
    }

}
