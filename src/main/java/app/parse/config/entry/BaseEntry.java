package app.parse.config.entry;

import app.ad.StringCipher;
import com.alibaba.fastjson.JSONObject;

/**
 * One format of a stream: its URL (in {@link #name}) and bitrate.
 */
public class BaseEntry {

    public final String name;
    public final int bitrate;
    public final boolean adaptive;
    public final String clientVersion;

    public BaseEntry(JSONObject json, boolean adaptive, String clientVersion) {
        this.name = json.getString(StringCipher.decrypt(""));
        this.bitrate = json.getIntValue(StringCipher.decrypt(""));
        this.adaptive = adaptive;
        this.clientVersion = clientVersion;
    }
}
