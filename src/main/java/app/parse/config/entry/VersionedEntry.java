package app.parse.config.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * A video-only format.
 */
public class VersionedEntry extends BaseEntry {

    public VersionedEntry(JSONObject json, boolean adaptive, String clientVersion) {
        super(json, adaptive, clientVersion);
    }
}
