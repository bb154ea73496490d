/*
 * Opens the detail screen for the dialog's song and records it; SongOptionsDialog.startSongAction
 * runs it through ThreadUtils.execute. Songs whose sourceType is "ssdsdoundc_mic" are added to
 * SongRecords first, and the screen opens at their index. Any other song opens the screen by name
 * first. Its URL is then resolved, and it is recorded only when a URL was found or was already
 * set.
 */
package app.music.dialog;

import android.text.TextUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.MusicDetailActivity;

import app.player.SongUrlResolver;
import app.data.SongRecords;
import app.data.store.MediaHelper;
import app.event.SongFailedEvent;
import app.player.MusicUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Opens the detail screen for the dialog's song and records it.
 */
public class OpenSongDetailTask implements Runnable {

    public final SongOptionsDialog dialog;

    public OpenSongDetailTask(SongOptionsDialog songOptionsDialog) {
        this.dialog = songOptionsDialog;
    }

    @Override
    public void run() {
        if ("ssdsdoundc_mic".equals(dialog.song.sourceType)) {
                                        
            SongRecords.add(dialog.song);
            int sourcePosition = SongRecords.findIndex(dialog.song);
                                        
            // findIndex gives -1 when the song is not found; the screen is then skipped, but the
            // song is still recorded below.
            if (sourcePosition != -1) {
                MusicDetailActivity.startDetailWithPosition(MyApp.appContext, dialog.song.songName, sourcePosition);
            }
                                         
            MediaHelper.recordSong(dialog.song.songName, dialog.song.sourceType);
                                        
        } else {
            try {
                MusicDetailActivity.startDetail(MyApp.appContext, dialog.song.songName);
                boolean found = SongUrlResolver.resolveSongUrl(dialog.song, true);

                // Recording goes ahead when the resolver reports success or when a download URL
                // was already present.
                if (found || !TextUtils.isEmpty(dialog.song.downloadUrl)) {

                    SongRecords.add(dialog.song);
                    // The song's SongRecords index is stored in the static
                    // MusicDetailActivity.sourceType field.
                    MusicDetailActivity.sourceType = SongRecords.findIndex(dialog.song);

                    MediaHelper.recordSong(dialog.song.songName, dialog.song.sourceType);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                MusicUtils.showToastRes(R.string.nh);
                EventBus.getDefault().post(new SongFailedEvent());
            }
        }
    }
}
