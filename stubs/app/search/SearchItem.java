// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): an InfoItem, one result
// of a search or list; its id is its URL.
package app.search;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchItem {

    public final String id;
    public final String name;
    public final String cover;

    public SearchItem(JSONObject json) throws JSONException {
        this.id = json.getString("url");
        this.name = json.getString("name");
        this.cover = json.optString("thumbnail", null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
