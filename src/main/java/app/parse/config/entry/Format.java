/*
 * Reads a format's URL and bitrate from its JSON under keys given by StringCipher.decrypt, and
 * keeps the adaptive flag and client version the caller passes. A missing bitrate reads as 0
 * through getIntValue.
 */
package app.parse.config.entry;

import app.ad.StringCipher;
import com.alibaba.fastjson.JSONObject;

/**
 * One format of a stream: its URL and bitrate.
 */
public class Format {

    public final String url;
    public final int bitrate;
    public final boolean adaptive;
    public final String clientVersion;

    public Format(JSONObject json, boolean adaptive, String clientVersion) {
        this.url = json.getString(StringCipher.decrypt(""));
        this.bitrate = json.getIntValue(StringCipher.decrypt(""));
        this.adaptive = adaptive;
        this.clientVersion = clientVersion;
    }
}
