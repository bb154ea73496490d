package app.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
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
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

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
        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            url = SongRemoteSource.fetchStreamUrl(songInfo.b);
            if (TextUtils.isEmpty(url)) {
                MusicUtils.showLongToastRes(R.string.nh);
                EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
                return false;
            }
            songInfo.t(url);
            return true;
        }

        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            url = SongRemoteSource.fetchStreamUrl(songInfo.b);
            if (TextUtils.isEmpty(url)) {
                MusicUtils.showLongToastRes(R.string.nh);
                EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
                return false;
            }
            songInfo.t(url);
            return true;
        }

        url = "";
        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String keyword = songInfo.k;
            ArrayList<String> sources = SongSearchRepository.fallbackKeywords;
            List<AudioStream> results = StreamInfo.getInfo(NewPipe.getService(1), keyword).getAudioStreams();
            if (results != null && results.size() > 0) {
                url = results.get(0).getUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.t(url);
                songInfo.o(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.l)
                || StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            try {
                url = SongSearchRepository.resolveSongUrl(songInfo.k, forceFetch);
            } catch (Throwable e) {
                e.printStackTrace();
                if (e instanceof InterruptedIOException) {
                    throw e;
                }
                String errMsg = e.getMessage();
                String keyword = songInfo.k;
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
                url = SongLinkFetcher.fetchPlayUrl(SongLinkFetcher.stripPrefix(songInfo.k));
                if (!TextUtils.isEmpty(url)) {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = RemoteLookup.fetchValue(songInfo.k);
                if (!TextUtils.isEmpty(url)) {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                }
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.t(url);
                songInfo.o(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.b;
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
                ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(apiUrl);
                request.tag = StringTable.class.getName();
                request.addQueryParameter(StringCipher.decrypt(""), id);
                ANResponse response = new ANRequest<>(request).executeForJSONObject();
                StringCipher.decrypt("");
                StringCipher.decrypt("");
                if (response.isSuccess()) {
                    StringCipher.decrypt("");
                    String logText = StringCipher.decrypt("") + response.result;
                    url = ((JSONObject) response.result).getJSONObject(StringCipher.decrypt(""))
                            .getString(StringCipher.decrypt(""));
                }
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.t(url);
                songInfo.o(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.b;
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
                songInfo.t(filePath);
                songInfo.o(filePath);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            StringBuilder sb2 = new StringBuilder().append(LinkConstants.defaultUrl).append(songInfo.b)
                    .append(StringCipher.decrypt(""));
            String id2 = songInfo.b;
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
            ANRequest.GetRequestBuilder httpRequest2 = new ANRequest.GetRequestBuilder<>(requestUrl);
            httpRequest2.tag = LinkConstants.class.getName();
            httpRequest2.client = MusicUtils.httpClient;
            ANResponse h2 = new ANRequest<>(httpRequest2).executeForJSONObject();
            if (h2.isSuccess()) {
                JSONObject jSONObject2 = (JSONObject) h2.result;
                if (jSONObject2.has(StringCipher.decrypt(""))) {
                    songInfo.q(jSONObject2.getString(StringCipher.decrypt("")).replace(StringCipher.decrypt(""), ""));
                }
                url = jSONObject2.getJSONArray(StringCipher.decrypt("")).getString(0);
            }
            StringCipher.decrypt("");
            if (!TextUtils.isEmpty(url)) {
                songInfo.t(url);
                songInfo.o(url);
                return true;
            }
            MusicUtils.showToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.l)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.b;
            String requestUrl = TimeFormatter.source;
            ANRequest.GetRequestBuilder httpRequest3 = new ANRequest.GetRequestBuilder<>(requestUrl);
            httpRequest3.tag = TimeFormatter.class.getName();
            httpRequest3.addQueryParameter(StringCipher.decrypt(""), id);
            httpRequest3.client = MusicUtils.httpClient;
            ANResponse object = new ANRequest<>(httpRequest3).executeForJSONObject();
            if (object.isSuccess()) {
                StringCipher.decrypt("");
                String logText = StringCipher.decrypt("") + object.result;
                url = ((JSONObject) object.result).getString(StringCipher.decrypt(""));
            }
            StringCipher.decrypt("");
            if (!TextUtils.isEmpty(url)) {
                songInfo.t(url);
                songInfo.o(url);
                return true;
            }
            MusicUtils.showLongToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (!StringCipher.decrypt("").equals(songInfo.l)) {
            return false;
        }
        MusicUtils.showLongToastRes(R.string.m6);
        String id = songInfo.b;
        String prefKey = PrefKeys.key;
        String sb_t = StringCipher.decrypt("") + id + StringCipher.decrypt("");
        ANRequest.GetRequestBuilder httpRequest4 = new ANRequest.GetRequestBuilder<>(sb_t);
        httpRequest4.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + PrefKeys.savedValue);
        httpRequest4.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
        ANResponse i12 = new ANRequest<>(httpRequest4).execute();
        if (i12.isSuccess()) {
            try {
                String str2 = (String) i12.result;
                String payload = new JSONObject(str2).getJSONArray(StringCipher.decrypt("")).getJSONObject(0)
                        .getJSONObject(StringCipher.decrypt(""))
                        .getString(StringCipher.decrypt(""));
                String sb2_t = StringCipher.decrypt("");
                StringCipher.decrypt("");
                ANRequest.GetRequestBuilder httpRequest2_ = new ANRequest.GetRequestBuilder<>(sb2_t);
                httpRequest2_.addQueryParameter(StringCipher.decrypt(""), payload);
                httpRequest2_.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + PrefKeys.savedValue);
                httpRequest2_.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                ANResponse httpResponse5 = new ANRequest<>(httpRequest2_).execute();
                if (httpResponse5.isSuccess()) {
                    String dataUrl = new JSONObject((String) httpResponse5.result).getString(StringCipher.decrypt(""));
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
            songInfo.t(url);
            songInfo.o(url);
            return true;
        }
        MusicUtils.showLongToastRes(R.string.nh);
        EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
        return false;
    }

}
