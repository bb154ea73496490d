package app.data;

import com.lzx.starrysky.SongInfo;

import app.ad.StringCipher;
import app.model.EmptyHolder;
import app.player.MusicUtils;

import app.net.HttpRequest;
import app.net.HttpResponse;
import app.net.ResponseType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongRemoteSource {

    public static String songListUrl = StringCipher.decrypt("");

    public static String streamApiUrl = StringCipher.decrypt("");

    public static String clientKey = StringCipher.decrypt("");

    public static String fetchStreamUrl(String plId) throws Throwable {
        HttpRequest.GetRequest req = new HttpRequest.GetRequest<>(streamApiUrl);
        req.tag = SongRemoteSource.class.getName();
        req.query(StringCipher.decrypt(""), clientKey);
        req.query(StringCipher.decrypt(""), plId);

        HttpRequest step = new HttpRequest<>(req);
        step.responseType = ResponseType.JSON_ARRAY;

        HttpResponse resp = step.execute();
        if (resp.isSuccessful()) {
            JSONArray arr = (JSONArray) resp.body;
            if (arr != null && arr.length() > 0) {
                JSONObject first = arr.getJSONObject(0);
                if (first.has(StringCipher.decrypt("")) && first.optJSONObject(StringCipher.decrypt("")) != null) {
                    JSONObject inner = first.getJSONObject(StringCipher.decrypt(""));
                    if (inner.has(StringCipher.decrypt("")) && inner.optJSONArray(StringCipher.decrypt("")) != null) {
                        // the first listed endpoint is queried once more to resolve the final URL
                        String endpoint = inner.getJSONArray(StringCipher.decrypt("")).getJSONObject(0)
                                .getString(StringCipher.decrypt("")) + StringCipher.decrypt("") + clientKey;

                        try {
                            HttpRequest.GetRequest detail = new HttpRequest.GetRequest<>(endpoint);
                            detail.tag = EmptyHolder.class.getName();
                            HttpResponse detailResp = new HttpRequest<>(detail).executeForJSONObject();
                            if (detailResp.isSuccessful()) {
                                return ((JSONObject) detailResp.body).getString(StringCipher.decrypt(""));
                            }
                        } catch (Throwable t) {
                            t.getMessage();
                        }
                        return "";
                    }
                }
            }
        }
        return null;
    }

    public static ArrayList<SongInfo> fetchSongList(String query) {
        try {
            HttpRequest.GetRequest req = new HttpRequest.GetRequest<>(songListUrl);
            req.tag = SongRemoteSource.class.getName();
            req.client = MusicUtils.httpClient;
            req.query(StringCipher.decrypt(""), clientKey);
            req.query(StringCipher.decrypt(""), query);

            HttpResponse resp = new HttpRequest<>(req).executeForJSONObject();
            if (resp.isSuccessful()) {
                ArrayList<SongInfo> list = new ArrayList<>();
                JSONArray arr = ((JSONObject) resp.body).getJSONArray(StringCipher.decrypt(""));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject song = arr.getJSONObject(i);
                    SongInfo info = new SongInfo();
                    info.setSongId(song.getLong(StringCipher.decrypt("")) + "");
                    info.setSongName(song.getString(StringCipher.decrypt("")));
                    info.setSourceType(StringCipher.decrypt(""));

                    if (song.has(StringCipher.decrypt("")) && song.opt(StringCipher.decrypt("")) != null) {
                        info.setSongCover(song.getString(StringCipher.decrypt("")));
                    }
                    if (song.has(StringCipher.decrypt("")) && song.optJSONObject(StringCipher.decrypt("")) != null) {
                        info.setArtist(song.getJSONObject(StringCipher.decrypt(""))
                                .getString(StringCipher.decrypt("")));
                    }
                    info.setDownloadUrl(StringCipher.decrypt("") + clientKey
                            + StringCipher.decrypt("") + info.songId);
                    list.add(info);
                }
                return list;
            }
        } catch (Throwable t) {
            t.getMessage();
        }
        return null;
    }
}
