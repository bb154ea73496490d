package app.music.dialog;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.event.PlaylistChangedEvent;
import app.model.SongGroup;
import app.player.MusicUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import org.greenrobot.eventbus.EventBus;

public class DownloadSongTask implements Runnable {

    public final SongInfo song;
    public final SongGroup result;

    public DownloadSongTask(MaterialDialog.ListCallback pickListener, SongInfo songInfo, SongGroup songGroup) {
        this.song = songInfo;
        this.result = songGroup;
    }

    @Override
    public void run() {
        MusicUtils.addToPlaylist(song, result.id);
        
        EventBus.getDefault().post(new PlaylistChangedEvent());
        MusicUtils.showToast(MyApp.appContext.getResources().getString(R.string.fm) + " " + result.name);
    }
}
