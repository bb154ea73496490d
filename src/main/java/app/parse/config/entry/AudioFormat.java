/*
 * Marks a format as carrying audio; it parses its JSON only through Format.
 */
package app.parse.config.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * A format that carries audio.
 */
public class AudioFormat extends Format {

    public AudioFormat(JSONObject json, boolean adaptive, String clientVersion) {
        super(json, adaptive, clientVersion);
    }
}
