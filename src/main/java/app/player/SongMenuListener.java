/*
 * Handles clicks on a song's popup menu by mapping each item id to one action on the captured song
 * through MusicUtils, StarrySky, the playlist picker, a path dialog, MediaHelper and SongRecords.
 * Some cases store a Runnable that is handed to ThreadUtils.execute after the switch; the others,
 * including dialogs and queue edits, run directly on the caller's thread. The method returns false
 * on every path.
 */
package app.player;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.SongRecords;
import app.data.store.MediaHelper;
import app.event.PlaylistChangedEvent;
import app.music.dialog.PlaylistPickerDialog;
import app.util.ThreadUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.widget.PopupMenu;
import me.yokeyword.fragmentation.SupportActivity;
import org.greenrobot.eventbus.EventBus;

public class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final String sourcePath;
    public final Activity activity;
    public final SongInfo songInfo;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Set only by cases whose work is deferred; it stays null for the cases that act inline.
        Runnable runnable = null;
        switch (item.getItemId()) {
            case R.id.az:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        MusicUtils.addToFavorites(songInfo);
                        MusicUtils.showToast(StringCipher.decrypt(""));
                    }
                };
                break;
            case R.id.b1:
                // The activity must be a SupportActivity, or this cast throws.
                PlaylistPickerDialog.newInstance(songInfo).show(((SupportActivity) activity).getSupportFragmentManager(), StringCipher.decrypt(""));
                break;
            case R.id.b2:
                StarrySky.with().addSongInfo(songInfo);
                MusicUtils.showToast(MyApp.appContext.getString(R.string.ae));
                break;
            case R.id.bc:
                // Passes the song's URL and id to the delete dialog helper; any deletion happens
                // there.
                MusicUtils.showDeleteDialog(songInfo.songUrl, activity, songInfo.songId);
                break;
            case R.id.bd:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        MusicUtils.removeFromPlaylists(songInfo.songId);
                        // Posts PlaylistChangedEvent so that subscribers refresh, once the removal
                        // has finished on the executing thread.
                        EventBus.getDefault().post(new PlaylistChangedEvent());
                    }
                };
                break;
            case R.id.be:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.content(songInfo.songUrl);
                builder.positiveText(R.string.bv);
                builder.autoDismiss(true);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.dismiss();
                        try {
                            // Copies the song URL to the primary clip only when the clipboard
                            // service is available, and shows a toast only in that case.
                            ClipboardManager clipboard = (ClipboardManager) MyApp.appContext.getSystemService(StringCipher.decrypt(""));
                            ClipData clip = ClipData.newPlainText(StringCipher.decrypt(""), songInfo.songUrl);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                MusicUtils.showToastRes(R.string.bu);
                            }
                        } catch (Throwable e){
                            e.printStackTrace();
                        }
                    }
                });
                // The dialog is shown if the activity has window focus or is not finishing, so it
                // is skipped only when the activity is both unfocused and finishing.
                if(activity.hasWindowFocus()||!activity.isFinishing()) {
                    builder.show();
                }
                break;
            case R.id.bg:
                // With a download URL already present, the song is recorded at once and the method
                // returns early. Otherwise the URL is first resolved in the runnable, and the song
                // is recorded only if resolution reports success.
                if (!TextUtils.isEmpty(songInfo.downloadUrl)) {
                    SongRecords.add(songInfo);
                    MediaHelper.recordSong(songInfo.songName, songInfo.sourceType);
                    return false;
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean valid = SongUrlResolver.resolveSongUrl(songInfo, true);
                            if (valid) {
                                SongRecords.add(songInfo);
                                MediaHelper.recordSong(songInfo.songName, songInfo.sourceType);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Any failure during resolution or recording shows a long toast
                            // instead of recording the song.
                            MusicUtils.showLongToastRes(R.string.nh);
                        }
                    }
                };
                break;
            case R.id.bw:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Removal runs only when the song id is found by isFavorite, so an
                        // unmarked song causes no change.
                        if (MusicUtils.isFavorite(songInfo.songId)) {
                            MusicUtils.removeFromFavorites(songInfo.songId);
                        }
                    }
                };
                break;
            case R.id.by:
                try {
                    MusicUtils.showRenameDialog(activity, songInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c1:
                try {
                    // Works on a copy of the play list: with zero or one song the new song is
                    // appended, otherwise it is inserted right after the playing index. In a
                    // five-song queue playing index 2, it lands at index 3, and playing index 0
                    // (or a negative index) puts it at index 1.
                    ArrayList<SongInfo> newQueue = new ArrayList<>();
                    //获取当前播放列表
                    List<SongInfo> musicList = StarrySky.with().getPlayList();
                    int playIndex = StarrySky.with().getNowPlayingIndex();
                    newQueue.addAll(musicList);
                    if (newQueue.size() <= 1) {
                        StarrySky.with().addSongInfo(songInfo);
                    } else {
                        if (playIndex > 0) {
                            newQueue.add(playIndex + 1, songInfo);
                        } else {
                            newQueue.add(1, songInfo);
                        }
                        StarrySky.with().updatePlayList(newQueue);
                    }
                    MusicUtils.showToast(MyApp.appContext.getString(R.string.af));
                } catch (Throwable e) {
                    // Any failure while editing the queue is swallowed, and no toast is shown in
                    // that case.
                    e.getMessage();
                    //ignore
                }
                break;
            case R.id.c2:
                // Request code 103 goes to the permission check, and the ringtone is set only when
                // that check returns true.
                if(MediaHelper.checkPermission(activity,103)) {
                    MusicUtils.setAsRingtone(activity, songInfo.songUrl, songInfo.songName);
                    MusicUtils.showToast(StringCipher.decrypt(""));
                }
                break;
            case R.id.c4:
                MusicUtils.shareSong(songInfo,activity);
                break;
        }

        // Only the deferred cases reach ThreadUtils.execute; the early return in the download case
        // never gets here.
        if (runnable != null) {
            ThreadUtils.execute(runnable);
        }
        return false;
    }

    public SongMenuListener(Activity activity, SongInfo songInfo, String sourcePath) {
        this.activity = activity;
        this.songInfo = songInfo;
        this.sourcePath = sourcePath;
    }
}
