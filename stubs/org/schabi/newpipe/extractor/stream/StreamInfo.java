// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.stream.StreamInfo): the playable
// streams of one song, read from the song's URL on the server.
package org.schabi.newpipe.extractor.stream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.StreamingService;

public class StreamInfo {

    public final List<AudioStream> audioStreams = new ArrayList<>();
    public final List<VideoStream> videoStreams = new ArrayList<>();

    /**
     * The song URL is fetched as one JSON object whose "audio" and "video" arrays become the
     * stream lists, and a missing array or field throws JSONException.
     */
    public static StreamInfo getInfo(StreamingService engine, String url) throws Exception {
        JSONObject json = engine.fetch(engine.getPlaylistLHFactory().fromUrl(url).url);
        StreamInfo info = new StreamInfo();
        JSONArray audio = json.getJSONArray("audio");
        for (int i = 0; i < audio.length(); i++) {
            JSONObject stream = audio.getJSONObject(i);
            info.audioStreams.add(new AudioStream(stream.getString("id"), stream.getString("url"), true,
                    stream.getString("format"), DeliveryMethod.PROGRESSIVE_HTTP, stream.getInt("bitrate"), null, null, null));
        }
        JSONArray video = json.getJSONArray("video");
        for (int i = 0; i < video.length(); i++) {
            JSONObject stream = video.getJSONObject(i);
            info.videoStreams.add(new VideoStream(stream.getString("id"), stream.getString("url"), true,
                    stream.getString("format"), DeliveryMethod.PROGRESSIVE_HTTP, stream.getString("resolution"), false, null, null, null));
        }
        return info;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
