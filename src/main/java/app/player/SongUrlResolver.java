package app.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.LinkConstants;
import app.data.PlayerUrls;
import app.data.PrefKeys;
import app.data.RemoteLookup;
import app.data.SongRemoteSource;
import app.data.SongSearchRepository;
import app.data.StringTable;
import app.data.TimeFormatter;
import app.event.PlayerStateEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Resolves a playable URL for a {@link SongInfo}, depending on the source stored in the song.
 */
public class SongUrlResolver {

    public static final int FLAG_NONE = 0;

    /**
     * Tries to get a playable URL for the given track.
     *
     * @param songInfo track to populate with the resolved URL
     * @param forceFetch passed on to the search repository lookup
     * @return {@code true} when a URL was successfully resolved and stored in {@code songInfo}
     */
    public static boolean resolveSongUrl(SongInfo songInfo, boolean forceFetch) throws Throwable {
        Context context = MyApp.appContext;
        Handler mainHandler = MusicUtils.mainHandler;

        boolean networkOk;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringCipher.decrypt("")))
                    .getActiveNetworkInfo();
            networkOk = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Throwable t) {
            t.printStackTrace();
            networkOk = false;
        }
        if (!networkOk) {
            // No network: warn the user but still try to resolve.
            MusicUtils.showLongToastRes(R.string.lk);
        }

        String url;
        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            url = SongRemoteSource.fetchStreamUrl(songInfo.songId);
            if (TextUtils.isEmpty(url)) {
                MusicUtils.showLongToastRes(R.string.nh);
                EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
                return false;
            }
            songInfo.setSongUrl(url);
            return true;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            url = SongRemoteSource.fetchStreamUrl(songInfo.songId);
            if (TextUtils.isEmpty(url)) {
                MusicUtils.showLongToastRes(R.string.nh);
                EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
                return false;
            }
            songInfo.setSongUrl(url);
            return true;
        }

        url = "";
        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String keyword = songInfo.sourceKey;
            ArrayList<String> sources = SongSearchRepository.fallbackKeywords;
            List<app.media.model.MediaItem> results = app.media.model.Logger.create(app.search.engine.EngineFactory.getEngine(1), keyword).getMediaItems();
            if (results != null && results.size() > 0) {
                url = results.get(0).getUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.setDownloadUrl(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)
                || StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            try {
                url = SongSearchRepository.resolveSongUrl(songInfo.sourceKey, forceFetch);
            } catch (Throwable e) {
                e.printStackTrace();
                if (e instanceof InterruptedIOException) {
                    throw e;
                }
                String errMsg = e.getMessage();
                String keyword = songInfo.sourceKey;
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringCipher.decrypt(""), errMsg);
                    map.put(StringCipher.decrypt(""), keyword);
                    MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), map);
                } catch (Throwable th8) {
                    th8.printStackTrace();
                }
            }
            // Fall back to the other lookups when the first one gave nothing.
            if (TextUtils.isEmpty(url)) {
                url = SongLinkFetcher.fetchPlayUrl(SongLinkFetcher.stripPrefix(songInfo.sourceKey));
                if (!TextUtils.isEmpty(url)) {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = RemoteLookup.fetchValue(songInfo.sourceKey);
                if (!TextUtils.isEmpty(url)) {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                }
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.setDownloadUrl(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.songId;
            String baseUrl = StringTable.values;
            Handler mainHandler2 = MusicUtils.mainHandler;
            boolean skipRequest;
            try {
                String firstProperty = System.getProperty(StringCipher.decrypt(""));
                String firstNumberText = System.getProperty(StringCipher.decrypt(""));
                int firstNumber = Integer.parseInt(firstNumberText == null ? StringCipher.decrypt("") : firstNumberText);
                String secondProperty = System.getProperty(StringCipher.decrypt(""));
                String secondNumberText = System.getProperty(StringCipher.decrypt(""));
                int secondNumber = Integer.parseInt(secondNumberText == null ? StringCipher.decrypt("") : secondNumberText);
                // Skip the request when either property pair is set.
                if (!TextUtils.isEmpty(firstProperty) && firstNumber > 0
                        || !TextUtils.isEmpty(secondProperty) && secondNumber > 0) {
                    MusicUtils.showToastRes(R.string.kx);
                    skipRequest = true;
                } else {
                    skipRequest = false;
                }
            } catch (Throwable t2) {
                t2.getMessage();
                skipRequest = false;
            }
            if (!skipRequest) {
                String apiUrl = new StringBuilder().append(StringTable.values).append("").toString();
                app.net.HttpRequest.GetRequest request = new app.net.HttpRequest.GetRequest<>(apiUrl);
                request.tag = StringTable.class.getName();
                request.query(StringCipher.decrypt(""), id);
                app.net.HttpResponse response = new app.net.HttpRequest<>(request).executeForJSONObject();
                StringCipher.decrypt("");
                StringCipher.decrypt("");
                if (response.isSuccessful()) {
                    StringCipher.decrypt("");
                    String logText = StringCipher.decrypt("") + response.body;
                    url = ((JSONObject) response.body).getJSONObject(StringCipher.decrypt(""))
                            .getString(StringCipher.decrypt(""));
                }
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.setDownloadUrl(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.songId;
            String url2 = PlayerUrls.defaultUrl;
            URL obj = new URL(PlayerUrls.defaultUrl + id);
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));
            conn.setRequestProperty(StringCipher.decrypt(""),
                    StringCipher.decrypt(""));
            conn.connect();
            String contentEncoding = conn.getContentEncoding();
            StringBuffer sb = new StringBuffer();
            BufferedReader reader;
            try {
                if (contentEncoding != null && contentEncoding.equals(StringCipher.decrypt(""))) {
                    GZIPInputStream cis = new GZIPInputStream(conn.getInputStream());
                    reader = new BufferedReader(new InputStreamReader(cis));
                    while (true) {
                        String str = reader.readLine();
                        if (str == null) break;
                        str = new String(str.getBytes(StringCipher.decrypt("")));
                        sb.append(str);
                    }
                    reader.close();

                } else {
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while (true) {
                        String str = reader.readLine();
                        if (str == null) break;
                        str = new String(str.getBytes(StringCipher.decrypt("")));
                        sb.append(str);
                    }

                    reader.close();
                }
            } finally {
                conn.disconnect();
            }
            JSONObject jSONObject = new JSONObject(sb.toString());
            String filePath = jSONObject.getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt(""));
            StringCipher.decrypt("");
            if (!TextUtils.isEmpty(filePath)) {
                songInfo.setSongUrl(filePath);
                songInfo.setDownloadUrl(filePath);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            StringBuilder sb2 = new StringBuilder().append(LinkConstants.defaultUrl).append(songInfo.songId)
                    .append(StringCipher.decrypt(""));
            String id2 = songInfo.songId;
            Handler mainH = MusicUtils.mainHandler;
            String s;
            try {
                // Hex-encode the digest of the id.
                MessageDigest digest = MessageDigest.getInstance(StringCipher.decrypt(""));
                byte[] bArr = digest.digest((id2 + StringCipher.decrypt("")).getBytes());
                StringBuilder sb3 = new StringBuilder();
                for (byte b : bArr) {
                    String hexString = Integer.toHexString(b & 0xff);
                    if (hexString.length() == 1) {
                        hexString = StringCipher.decrypt("") + hexString;
                    }
                    sb3.append(hexString);
                }
                s = sb3.toString();
            } catch (Throwable th3) {
                th3.printStackTrace();
                s = "";
            }
            String requestUrl = sb2.append(s).append("").toString();
            app.net.HttpRequest.GetRequest httpRequest2 = new app.net.HttpRequest.GetRequest<>(requestUrl);
            httpRequest2.tag = LinkConstants.class.getName();
            httpRequest2.client = MusicUtils.httpClient;
            app.net.HttpResponse h2 = new app.net.HttpRequest<>(httpRequest2).executeForJSONObject();
            if (h2.isSuccessful()) {
                JSONObject jSONObject2 = (JSONObject) h2.body;
                if (jSONObject2.has(StringCipher.decrypt(""))) {
                    songInfo.setSongCover(jSONObject2.getString(StringCipher.decrypt("")).replace(StringCipher.decrypt(""), ""));
                }
                url = jSONObject2.getJSONArray(StringCipher.decrypt("")).getString(0);
            }
            StringCipher.decrypt("");
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.setDownloadUrl(url);
                return true;
            }
            MusicUtils.showToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.songId;
            String requestUrl = TimeFormatter.source;
            app.net.HttpRequest.GetRequest httpRequest3 = new app.net.HttpRequest.GetRequest<>(requestUrl);
            httpRequest3.tag = TimeFormatter.class.getName();
            httpRequest3.query(StringCipher.decrypt(""), id);
            httpRequest3.client = MusicUtils.httpClient;
            app.net.HttpResponse object = new app.net.HttpRequest<>(httpRequest3).executeForJSONObject();
            if (object.isSuccessful()) {
                StringCipher.decrypt("");
                String logText = StringCipher.decrypt("") + object.body;
                url = ((JSONObject) object.body).getString(StringCipher.decrypt(""));
            }
            StringCipher.decrypt("");
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.setDownloadUrl(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (!StringCipher.decrypt("").equals(songInfo.sourceType)) {
            return false;
        }
        MusicUtils.showLongToastRes(R.string.m6);
        String id = songInfo.songId;
        String prefKey = PrefKeys.key;
        String sb_t = StringCipher.decrypt("") + id + StringCipher.decrypt("");
        app.net.HttpRequest.GetRequest httpRequest4 = new app.net.HttpRequest.GetRequest<>(sb_t);
        httpRequest4.header(StringCipher.decrypt(""), StringCipher.decrypt("") + PrefKeys.savedValue);
        httpRequest4.header(StringCipher.decrypt(""), StringCipher.decrypt(""));
        app.net.HttpResponse i12 = new app.net.HttpRequest<>(httpRequest4).execute();
        if (i12.isSuccessful()) {
            try {
                String str2 = (String) i12.body;
                String payload = new JSONObject(str2).getJSONArray(StringCipher.decrypt("")).getJSONObject(0)
                        .getJSONObject(StringCipher.decrypt(""))
                        .getString(StringCipher.decrypt(""));
                String sb2_t = StringCipher.decrypt("");
                StringCipher.decrypt("");
                app.net.HttpRequest.GetRequest httpRequest2_ = new app.net.HttpRequest.GetRequest<>(sb2_t);
                httpRequest2_.query(StringCipher.decrypt(""), payload);
                httpRequest2_.header(StringCipher.decrypt(""), StringCipher.decrypt("") + PrefKeys.savedValue);
                httpRequest2_.header(StringCipher.decrypt(""), StringCipher.decrypt(""));
                app.net.HttpResponse httpResponse5 = new app.net.HttpRequest<>(httpRequest2_).execute();
                if (httpResponse5.isSuccessful()) {
                    String dataUrl = new JSONObject((String) httpResponse5.body).getString(StringCipher.decrypt(""));
                    StringCipher.decrypt("");
                    HttpURLConnection conn2 = (HttpURLConnection) new URL(dataUrl).openConnection();
                    conn2.setRequestMethod(StringCipher.decrypt(""));
                    conn2.setInstanceFollowRedirects(false);
                    conn2.addRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    conn2.addRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    conn2.addRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));

                    conn2.connect();
                    String resultUrl = conn2.getHeaderField(StringCipher.decrypt(""));
                    conn2.disconnect();
                    StringCipher.decrypt("");
                    // Use the header value if present, else the URL itself.
                    if (!TextUtils.isEmpty(resultUrl)) {
                        url = resultUrl;
                    } else {
                        url = dataUrl;
                    }
                }
            } catch (Throwable th4) {
                th4.printStackTrace();
            }
        }
        StringCipher.decrypt("");
        if (!TextUtils.isEmpty(url)) {
            songInfo.setSongUrl(url);
            songInfo.setDownloadUrl(url);
            return true;
        }
        MusicUtils.showLongToastRes(R.string.nh);
        EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
        return false;
    }

}
