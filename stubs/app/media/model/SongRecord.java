// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): StreamInfoItem, a song
// in a search or list.
package app.media.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.search.SearchItem;

public class SongRecord extends SearchItem {

    public final SongKind kind;
    public final String artist;

    public SongRecord(JSONObject json) throws JSONException {
        super(json);
        this.kind = SongKind.valueOf(json.getString("kind"));
        this.artist = json.getString("uploader");
    }

    public SongKind getKind() {
        return kind;
    }

    public String getArtist() {
        return artist;
    }
}
