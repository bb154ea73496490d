// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.InfoItem): one result of a
// search or list.
package org.schabi.newpipe.extractor;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoItem {

    public final String url;
    public final String name;
    public final String thumbnailUrl;

    public InfoItem(JSONObject json) throws JSONException {
        this.url = json.getString("url");
        this.name = json.getString("name");
        this.thumbnailUrl = json.optString("thumbnail", null);
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
