// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): StreamInfo (also named
// p.e.a.a.z.g_2 and lib.logging.Logger), the playable streams of one song, read from the song's URL on the server.
package app.media.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchEngine;

public class Logger {

    public final List<MediaItem> mediaItems = new ArrayList<>();
    public final List<MediaSourceItem> sourceItems = new ArrayList<>();

    public static Logger create(SearchEngine engine, String url) throws Exception {
        JSONObject json = engine.fetch(engine.linkFactory().fromUrl(url).url);
        Logger info = new Logger();
        JSONArray audio = json.getJSONArray("audio");
        for (int i = 0; i < audio.length(); i++) {
            JSONObject stream = audio.getJSONObject(i);
            info.mediaItems.add(new MediaItem(stream.getString("id"), stream.getString("url"), true,
                    stream.getString("format"), ContentType.AUDIO, stream.getInt("bitrate"), null, null, null));
        }
        JSONArray video = json.getJSONArray("video");
        for (int i = 0; i < video.length(); i++) {
            JSONObject stream = video.getJSONObject(i);
            info.sourceItems.add(new MediaSourceItem(stream.getString("id"), stream.getString("url"), true,
                    stream.getString("format"), ContentType.AUDIO, stream.getString("resolution"), false, null, null, null));
        }
        return info;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public List<MediaSourceItem> getSourceItems() {
        return sourceItems;
    }
}
