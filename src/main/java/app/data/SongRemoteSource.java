/*
 * Queries a remote song API with a client key. fetchSongList turns a search query into SongInfo
 * entries whose download URL is built from the key and the song id. fetchStreamUrl resolves a
 * track id to a URL in two chained requests. The three static strings are decoded once, when the
 * class loads, and both methods share them. Both methods send synchronous requests and block the
 * calling thread.
 */
package app.data;

import com.lzx.starrysky.SongInfo;

import app.ad.StringCipher;
import app.model.EmptyHolder;
import app.player.MusicUtils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.common.ResponseType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongRemoteSource {

    public static String songListUrl = StringCipher.decrypt("");

    public static String streamApiUrl = StringCipher.decrypt("");

    public static String clientKey = StringCipher.decrypt("");

    /**
     * Returns null when the first request fails or its response lacks the nested object and array.
     * Returns an empty string when that shape is present but the second request fails or throws.
     * Otherwise it returns a string field of the second response. Errors in the first stage, such
     * as a JSON type mismatch, propagate to the caller, because only the second stage is wrapped
     * in try. No client is set here, unlike fetchSongList, so the library's default client is
     * used.
     */
    public static String fetchStreamUrl(String trackId) throws Throwable {
        ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(streamApiUrl);
        req.tag = SongRemoteSource.class.getName();
        req.addQueryParameter(StringCipher.decrypt(""), clientKey);
        req.addQueryParameter(StringCipher.decrypt(""), trackId);

        ANRequest step = new ANRequest<>(req);
        // Setting the response type to a JSON array is what lets resp.result be cast to JSONArray
        // below.
        step.responseType = ResponseType.JSON_ARRAY;

        ANResponse resp = step.execute();
        if (resp.isSuccess()) {
            JSONArray arr = (JSONArray) resp.result;
            if (arr != null && arr.length() > 0) {
                JSONObject first = arr.getJSONObject(0);
                if (first.has(StringCipher.decrypt("")) && first.optJSONObject(StringCipher.decrypt("")) != null) {
                    JSONObject inner = first.getJSONObject(StringCipher.decrypt(""));
                    if (inner.has(StringCipher.decrypt("")) && inner.optJSONArray(StringCipher.decrypt("")) != null) {
                        // the first listed endpoint is queried once more to resolve the final URL
                        String endpoint = inner.getJSONArray(StringCipher.decrypt("")).getJSONObject(0)
                                .getString(StringCipher.decrypt("")) + StringCipher.decrypt("") + clientKey;

                        try {
                            ANRequest.GetRequestBuilder detail = new ANRequest.GetRequestBuilder<>(endpoint);
                            detail.tag = EmptyHolder.class.getName();
                            ANResponse detailResp = new ANRequest<>(detail).executeForJSONObject();
                            if (detailResp.isSuccess()) {
                                return ((JSONObject) detailResp.result).getString(StringCipher.decrypt(""));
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

    /**
     * An entry missing its id or name makes getLong or getString throw. The catch then returns
     * null for the whole query rather than a partial list, the same result as a failed request.
     */
    public static ArrayList<SongInfo> fetchSongList(String query) {
        try {
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(songListUrl);
            req.tag = SongRemoteSource.class.getName();
            req.client = MusicUtils.httpClient;
            req.addQueryParameter(StringCipher.decrypt(""), clientKey);
            req.addQueryParameter(StringCipher.decrypt(""), query);

            ANResponse resp = new ANRequest<>(req).executeForJSONObject();
            if (resp.isSuccess()) {
                ArrayList<SongInfo> list = new ArrayList<>();
                JSONArray arr = ((JSONObject) resp.result).getJSONArray(StringCipher.decrypt(""));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject song = arr.getJSONObject(i);
                    SongInfo info = new SongInfo();
                    // The numeric id is stored as text, and the download URL below reuses it
                    // through info.songId.
                    info.setSongId(song.getLong(StringCipher.decrypt("")) + "");
                    info.setSongName(song.getString(StringCipher.decrypt("")));
                    info.setSourceType(StringCipher.decrypt(""));

                    // The cover is set only when its key is present, and the artist only when its
                    // value is a JSON object; otherwise SongInfo keeps its own defaults.
                    if (song.has(StringCipher.decrypt("")) && song.opt(StringCipher.decrypt("")) != null) {
                        info.setSongCover(song.getString(StringCipher.decrypt("")));
                    }
                    if (song.has(StringCipher.decrypt("")) && song.optJSONObject(StringCipher.decrypt("")) != null) {
                        info.setArtist(song.getJSONObject(StringCipher.decrypt(""))
                                .getString(StringCipher.decrypt("")));
                    }
                    // Each song's download URL is assembled locally from the client key and the
                    // id, with no request per song.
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
