/*
 * Marks a format as video-only; it parses its JSON only through Format.
 */
package app.parse.config.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * A video-only format.
 */
public class VideoFormat extends Format {

    public VideoFormat(JSONObject json, boolean adaptive, String clientVersion) {
        super(json, adaptive, clientVersion);
    }
}
