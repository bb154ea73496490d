package app.parse.config.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * A format that carries both video and audio.
 */
public class VideoWithAudioFormat extends AudioFormat {

    public VideoWithAudioFormat(JSONObject json, boolean adaptive, String clientVersion) {
        super(json, adaptive, clientVersion);
    }
}
