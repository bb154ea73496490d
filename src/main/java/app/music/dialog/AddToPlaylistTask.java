/*
 * Runnable that adds one song to a playlist by the playlist's id, posts PlaylistChangedEvent for
 * subscribers, and shows a toast made of a string resource, a space and the playlist name.
 */
package app.music.dialog;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.event.PlaylistChangedEvent;
import app.model.SongGroup;
import app.player.MusicUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import org.greenrobot.eventbus.EventBus;

public class AddToPlaylistTask implements Runnable {

    public final SongInfo song;
    public final SongGroup playlist;

    public AddToPlaylistTask(MaterialDialog.ListCallback pickListener, SongInfo songInfo, SongGroup songGroup) {
        this.song = songInfo;
        this.playlist = songGroup;
    }

    @Override
    public void run() {
        MusicUtils.addToPlaylist(song, playlist.id);
        
        EventBus.getDefault().post(new PlaylistChangedEvent());
        MusicUtils.showToast(MyApp.appContext.getResources().getString(R.string.fm) + " " + playlist.name);
    }
}
