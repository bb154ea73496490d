package app.data;

import com.lzx.starrysky.SongInfo;

import e.b0.s;

import app.ad.StringCipher;
import app.model.EmptyHolder;
import app.player.MusicUtils;

import f.d.b.d_2;
import f.d.b.e_2;
import f.d.b.i_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongRemoteSource {

    public static String songListUrl = StringCipher.decrypt("");

    public static String streamApiUrl = StringCipher.decrypt("");

    public static String clientKey = StringCipher.decrypt("");

    public static String fetchStreamUrl(String plId) throws Throwable {
        d_2.d_3 req = new d_2.d_3<>(streamApiUrl);
        req.b = SongRemoteSource.class.getName();
        req.c(StringCipher.decrypt(""), clientKey);
        req.c(StringCipher.decrypt(""), plId);

        d_2 step = new d_2<>(req);
        step.g = i_2.JSON_ARRAY;

        e_2 resp = s.T(step);
        if (resp.a()) {
            JSONArray arr = (JSONArray) resp.a;
            if (arr != null && arr.length() > 0) {
                JSONObject first = arr.getJSONObject(0);
                if (first.has(StringCipher.decrypt("")) && first.optJSONObject(StringCipher.decrypt("")) != null) {
                    JSONObject inner = first.getJSONObject(StringCipher.decrypt(""));
                    if (inner.has(StringCipher.decrypt("")) && inner.optJSONArray(StringCipher.decrypt("")) != null) {
                        // the first listed endpoint is queried once more to resolve the final URL
                        String endpoint = inner.getJSONArray(StringCipher.decrypt("")).getJSONObject(0)
                                .getString(StringCipher.decrypt("")) + StringCipher.decrypt("") + clientKey;

                        try {
                            d_2.d_3 detail = new d_2.d_3<>(endpoint);
                            detail.b = EmptyHolder.class.getName();
                            e_2 detailResp = new d_2<>(detail).h();
                            if (detailResp.a()) {
                                return ((JSONObject) detailResp.a).getString(StringCipher.decrypt(""));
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
            d_2.d_3 req = new d_2.d_3<>(songListUrl);
            req.b = SongRemoteSource.class.getName();
            req.j = MusicUtils.httpClient;
            req.c(StringCipher.decrypt(""), clientKey);
            req.c(StringCipher.decrypt(""), query);

            e_2 resp = new d_2<>(req).h();
            if (resp.a()) {
                ArrayList<SongInfo> list = new ArrayList<>();
                JSONArray arr = ((JSONObject) resp.a).getJSONArray(StringCipher.decrypt(""));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject song = arr.getJSONObject(i);
                    SongInfo info = new SongInfo();
                    info.r(song.getLong(StringCipher.decrypt("")) + "");
                    info.s(song.getString(StringCipher.decrypt("")));
                    info.u(StringCipher.decrypt(""));

                    if (song.has(StringCipher.decrypt("")) && song.opt(StringCipher.decrypt("")) != null) {
                        info.q(song.getString(StringCipher.decrypt("")));
                    }
                    if (song.has(StringCipher.decrypt("")) && song.optJSONObject(StringCipher.decrypt("")) != null) {
                        info.m(song.getJSONObject(StringCipher.decrypt(""))
                                .getString(StringCipher.decrypt("")));
                    }
                    info.o(StringCipher.decrypt("") + clientKey
                            + StringCipher.decrypt("") + info.b);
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
