package app.event;

// The id of the song now playing ("" when paused).
public class SongEvent {
    public final String songId;

    public SongEvent(String songId) {
        this.songId = songId;
    }
}
