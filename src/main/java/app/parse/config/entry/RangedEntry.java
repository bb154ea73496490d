package app.parse.config.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * A format that carries audio.
 */
public class RangedEntry extends BaseEntry {

    public RangedEntry(JSONObject json, boolean adaptive, String clientVersion) {
        super(json, adaptive, clientVersion);
    }
}
