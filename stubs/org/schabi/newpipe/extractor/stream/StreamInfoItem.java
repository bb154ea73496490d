// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.stream.StreamInfoItem): a song
// in a search or list.
package org.schabi.newpipe.extractor.stream;

import org.json.JSONException;
import org.json.JSONObject;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {

    public final StreamType streamType;
    public final String uploaderName;

    public StreamInfoItem(JSONObject json) throws JSONException {
        super(json);
        this.streamType = StreamType.valueOf(json.getString("kind"));
        this.uploaderName = json.getString("uploader");
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public String getUploaderName() {
        return uploaderName;
    }
}
