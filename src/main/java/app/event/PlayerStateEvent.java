package app.event;

import com.lzx.starrysky.SongInfo;

// Sticky playback state: loading while a song's URL resolves, songChanged when a new song starts.
public class PlayerStateEvent {
    public final boolean loading;
    public final boolean songChanged;
    public final SongInfo songInfo;

    public PlayerStateEvent(boolean loading, boolean songChanged, SongInfo songInfo) {
        this.loading = loading;
        this.songChanged = songChanged;
        this.songInfo = songInfo;
    }
}
