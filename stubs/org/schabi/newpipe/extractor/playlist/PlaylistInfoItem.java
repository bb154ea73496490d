// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.playlist.PlaylistInfoItem): a
// playlist in a search; getStreamCount() is its number of songs.
package org.schabi.newpipe.extractor.playlist;

import org.json.JSONException;
import org.json.JSONObject;

import org.schabi.newpipe.extractor.InfoItem;

public class PlaylistInfoItem extends InfoItem {

    public final long streamCount;

    public PlaylistInfoItem(JSONObject json) throws JSONException {
        super(json);
        this.streamCount = json.getLong("count");
    }

    public long getStreamCount() {
        return streamCount;
    }
}
