/*
 * Holds the fields of a stream's details that decide playback: its id, two live flags, its length
 * in seconds and a live URL supplied by the caller. The JSON constructor reads each field under a
 * key given by StringCipher.decrypt. Absent flags read as false and an absent length as 0, while
 * the id-only constructor leaves them at those defaults too.
 */
package app.parse.config;

import app.ad.StringCipher;
import com.alibaba.fastjson.JSONObject;

/**
 * Details of a stream that decide whether it can be played.
 */
public class VideoDetails {

    public final String videoId;
    public boolean live;
    public boolean liveContent;
    public int lengthSeconds;
    public String liveUrl;

    public VideoDetails(String videoId) {
        this.videoId = videoId;
    }

    public VideoDetails(JSONObject details, String liveUrl) {
        this.videoId = details.getString(StringCipher.decrypt(""));
        this.live = details.getBooleanValue(StringCipher.decrypt(""));
        this.liveContent = details.getBooleanValue(StringCipher.decrypt(""));
        this.lengthSeconds = details.getIntValue(StringCipher.decrypt(""));
        this.liveUrl = liveUrl;
    }
}
