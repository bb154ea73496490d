package app.music.dialog;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.event.PlaylistChangedEvent2;
import app.model.QueueState;
import app.player.MusicUtils;

public class DownloadSongTask implements Runnable {

    public final SongInfo song;
    public final QueueState result;

    public DownloadSongTask(f.a.a.g_2.d_2 pickListener, SongInfo songInfo, QueueState queueState) {
        this.song = songInfo;
        this.result = queueState;
    }

    @Override
    public void run() {
        e.b0.s.f(song, result.id);
        
        p.a.a.c.b().f(new PlaylistChangedEvent2());
        MusicUtils.showToast(MyApp.appContext.getResources().getString(R.string.fm) + " " + result.name);
    }
}
