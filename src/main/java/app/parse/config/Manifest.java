package app.parse.config;

import app.ad.StringCipher;
import com.alibaba.fastjson.JSONObject;

/**
 * Details of a stream that decide whether it can be played.
 */
public class Manifest {

    public final String id;
    public boolean unavailable;
    public boolean restricted;
    public int accessLevel;
    public String liveUrl;

    public Manifest(String id) {
        this.id = id;
    }

    public Manifest(JSONObject details, String liveUrl) {
        this.id = details.getString(StringCipher.decrypt(""));
        this.unavailable = details.getBooleanValue(StringCipher.decrypt(""));
        this.restricted = details.getBooleanValue(StringCipher.decrypt(""));
        this.accessLevel = details.getIntValue(StringCipher.decrypt(""));
        this.liveUrl = liveUrl;
    }
}
