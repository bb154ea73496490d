// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): PlaylistInfoItem, a
// playlist in a search; getDuration() is its number of songs.
package app.media.loader;

import org.json.JSONException;
import org.json.JSONObject;

import app.search.SearchItem;

public class TrackItem extends SearchItem {

    public final long streamCount;

    public TrackItem(JSONObject json) throws JSONException {
        super(json);
        this.streamCount = json.getLong("count");
    }

    public long getDuration() {
        return streamCount;
    }
}
