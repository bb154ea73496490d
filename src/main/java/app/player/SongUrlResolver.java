/*
 * Turns a SongInfo into a playable address by choosing a lookup from its sourceType. Depending on
 * the type, the lookup is a remote source call, a stream extractor, a repository lookup with two
 * fallbacks, or direct HTTP requests whose JSON reply carries the URL. On success the URL is
 * stored on the song, and also as its download URL for every type but the first two, and the
 * method returns true. On failure, apart from an unmatched type, it shows a toast, posts a sticky
 * PlayerStateEvent and returns false. Requests run synchronously, so callers must stay off the
 * main thread. Many exceptions are not caught and reach the caller.
 */
package app.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
        // Uses the application context so the check and toasts work without an Activity.
        Context context = MyApp.appContext;

        boolean networkOk;
        try {
            // Any failure while reading network state counts as offline, which only shows a
            // warning.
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
        // Each branch below compares sourceType with a decrypted constant and returns from inside
        // itself. The first match therefore decides the lookup, and a type matching none falls
        // through to the final check.
        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            url = SongRemoteSource.fetchStreamUrl(songInfo.songId);
            // TextUtils.isEmpty covers both null and an empty string, so either one counts as
            // failure.
            if (TextUtils.isEmpty(url)) {
                MusicUtils.showLongToastRes(R.string.nh);
                // Posted sticky so that a subscriber registering after the failure still receives
                // this state.
                EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
                return false;
            }
            // Only the playback URL is set for this source type; the download URL is left as it
            // was.
            songInfo.setSongUrl(url);
            return true;
        }

        // Handled the same way as the branch above, but matched against its own constant.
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

        // Reset to empty so the isEmpty checks hold in branches where no lookup assigns url.
        url = "";
        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String keyword = songInfo.sourceKey;
            // Takes the first audio stream the extractor reports for sourceKey. Errors from the
            // extraction are not caught and leave the method.
            List<AudioStream> results = StreamInfo.getInfo(NewPipe.getService(1), keyword).getAudioStreams();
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

        // Two source types share one chain: the repository first, then two fallbacks, each tried
        // only while url is still empty.
        if (StringCipher.decrypt("").equals(songInfo.sourceType)
                || StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            try {
                url = SongSearchRepository.resolveSongUrl(songInfo.sourceKey, forceFetch);
            } catch (Throwable e) {
                e.printStackTrace();
                // InterruptedIOException, which includes socket timeouts, is rethrown so an
                // interrupted or timed-out lookup reaches the caller instead of trying fallbacks.
                // Any other error is reported to analytics with its message and the key, and then
                // the fallbacks run.
                if (e instanceof InterruptedIOException) {
                    throw e;
                }
                String errorMessage = e.getMessage();
                String keyword = songInfo.sourceKey;
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringCipher.decrypt(""), errorMessage);
                    map.put(StringCipher.decrypt(""), keyword);
                    MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), map);
                } catch (Throwable reportError) {
                    reportError.printStackTrace();
                }
            }
            // Fall back to the other lookups when the first one gave nothing.
            if (TextUtils.isEmpty(url)) {
                // The first fallback uses sourceKey after stripPrefix. A success records an
                // analytics event naming that path.
                url = SongLinkFetcher.fetchPlayUrl(SongLinkFetcher.stripPrefix(songInfo.sourceKey));
                if (!TextUtils.isEmpty(url)) {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                }
            }
            if (TextUtils.isEmpty(url)) {
                // The second fallback uses the raw sourceKey and records its own event when it
                // returns a value.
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

        // For this type, two pairs of system properties are read before any request is made. Each
        // pair holds a text value and a number parsed from text.
        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.songId;
            boolean skipRequest;
            try {
                String firstProperty = System.getProperty(StringCipher.decrypt(""));
                String firstNumberText = System.getProperty(StringCipher.decrypt(""));
                // A missing number property is replaced by a decrypted default. A value that does
                // not parse throws into the catch, which lets the request go ahead.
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
            } catch (Throwable error) {
                error.getMessage();
                skipRequest = false;
            }
            if (!skipRequest) {
                String apiUrl = new StringBuilder().append(StringTable.values).append("").toString();
                ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(apiUrl);
                request.tag = StringTable.class.getName();
                request.addQueryParameter(StringCipher.decrypt(""), id);
                // executeForJSONObject blocks until the reply arrives. A failed response leaves
                // url empty.
                ANResponse response = new ANRequest<>(request).executeForJSONObject();
                StringCipher.decrypt("");
                StringCipher.decrypt("");
                if (response.isSuccess()) {
                    StringCipher.decrypt("");
                    String logText = StringCipher.decrypt("") + response.result;
                    // The URL sits in a nested object. A missing key throws JSONException out of
                    // the method rather than taking the failure path.
                    url = ((JSONObject) response.result).getJSONObject(StringCipher.decrypt(""))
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
            // The song id is appended directly to PlayerUrls.defaultUrl, with 20-second connect
            // and read timeouts.
            HttpURLConnection conn = (HttpURLConnection) new URL(PlayerUrls.defaultUrl + id).openConnection();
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
                // Reading goes through a GZIP stream only when the reported encoding equals the
                // decrypted constant; otherwise the body is read as-is. readLine drops line
                // breaks, so lines are joined without them, which still parses as JSON.
                if (contentEncoding != null && contentEncoding.equals(StringCipher.decrypt(""))) {
                    GZIPInputStream gzipStream = new GZIPInputStream(conn.getInputStream());
                    reader = new BufferedReader(new InputStreamReader(gzipStream));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) break;
                        // Each line is re-encoded with the decrypted charset name and decoded
                        // again with the platform default charset.
                        line = new String(line.getBytes(StringCipher.decrypt("")));
                        sb.append(line);
                    }
                    reader.close();

                } else {
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) break;
                        line = new String(line.getBytes(StringCipher.decrypt("")));
                        sb.append(line);
                    }

                    reader.close();
                }
            } finally {
                // The connection is closed even when reading throws. The exception still leaves
                // the method.
                conn.disconnect();
            }
            JSONObject json = new JSONObject(sb.toString());
            // getString throws when the field is absent, so the empty check below only catches an
            // empty value.
            String filePath = json.getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt(""));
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
            // The request URL is the base, then the song id, a constant, and finally the hex
            // digest added at the line that builds requestUrl.
            StringBuilder sb2 = new StringBuilder().append(LinkConstants.defaultUrl).append(songInfo.songId)
                    .append(StringCipher.decrypt(""));
            String id2 = songInfo.songId;
            String digestHex;
            try {
                // Hex-encode the digest of the id.
                MessageDigest digest = MessageDigest.getInstance(StringCipher.decrypt(""));
                // The digest algorithm name is decrypted. Each byte is masked with 0xff to get
                // 0..255; byte -1 gives "ff", while byte 10 gives the single digit "a", which gets
                // the decrypted prefix.
                byte[] digestBytes = digest.digest((id2 + StringCipher.decrypt("")).getBytes());
                StringBuilder hex = new StringBuilder();
                for (byte b : digestBytes) {
                    String hexString = Integer.toHexString(b & 0xff);
                    if (hexString.length() == 1) {
                        hexString = StringCipher.decrypt("") + hexString;
                    }
                    hex.append(hexString);
                }
                digestHex = hex.toString();
            } catch (Throwable error) {
                error.printStackTrace();
                // If hashing fails, the request is still sent, with an empty digest part.
                digestHex = "";
            }
            String requestUrl = sb2.append(digestHex).append("").toString();
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(requestUrl);
            request.tag = LinkConstants.class.getName();
            // Uses the shared MusicUtils.httpClient instead of the library's default client.
            request.client = MusicUtils.httpClient;
            ANResponse response = new ANRequest<>(request).executeForJSONObject();
            if (response.isSuccess()) {
                JSONObject json = (JSONObject) response.result;
                if (json.has(StringCipher.decrypt(""))) {
                    // The cover is optional. When present, it is stored with the decrypted
                    // substring removed.
                    songInfo.setSongCover(json.getString(StringCipher.decrypt("")).replace(StringCipher.decrypt(""), ""));
                }
                // The playable URL is the first element of a JSON array. An empty array throws out
                // of the method.
                url = json.getJSONArray(StringCipher.decrypt("")).getString(0);
            }
            StringCipher.decrypt("");
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.setDownloadUrl(url);
                return true;
            }
            // This branch reports failure with a short toast, unlike the long toasts used
            // elsewhere.
            MusicUtils.showToastRes(R.string.nh);
            EventBus.getDefault().postSticky(new PlayerStateEvent(false, false, songInfo));
            return false;
        }

        if (StringCipher.decrypt("").equals(songInfo.sourceType)) {
            MusicUtils.showLongToastRes(R.string.m6);
            String id = songInfo.songId;
            // The base URL comes from TimeFormatter.source, and the song id travels as a query
            // parameter.
            String requestUrl = TimeFormatter.source;
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(requestUrl);
            request.tag = TimeFormatter.class.getName();
            request.addQueryParameter(StringCipher.decrypt(""), id);
            request.client = MusicUtils.httpClient;
            ANResponse response = new ANRequest<>(request).executeForJSONObject();
            if (response.isSuccess()) {
                StringCipher.decrypt("");
                String logText = StringCipher.decrypt("") + response.result;
                url = ((JSONObject) response.result).getString(StringCipher.decrypt(""));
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

        // Last source type. A type that matches no branch returns false without a toast or an
        // event.
        if (!StringCipher.decrypt("").equals(songInfo.sourceType)) {
            return false;
        }
        MusicUtils.showLongToastRes(R.string.m6);
        String id = songInfo.songId;
        // Three chained requests. The first returns a payload from nested JSON. The second sends
        // that payload and gets dataUrl. The third opens dataUrl and reads one header. Both API
        // calls send a header built from PrefKeys.savedValue.
        String lookupUrl = StringCipher.decrypt("") + id + StringCipher.decrypt("");
        ANRequest.GetRequestBuilder lookupRequest = new ANRequest.GetRequestBuilder<>(lookupUrl);
        lookupRequest.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + PrefKeys.savedValue);
        lookupRequest.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
        ANResponse lookupResponse = new ANRequest<>(lookupRequest).execute();
        if (lookupResponse.isSuccess()) {
            try {
                String body = (String) lookupResponse.result;
                String payload = new JSONObject(body).getJSONArray(StringCipher.decrypt("")).getJSONObject(0)
                        .getJSONObject(StringCipher.decrypt(""))
                        .getString(StringCipher.decrypt(""));
                String streamUrl = StringCipher.decrypt("");
                StringCipher.decrypt("");
                ANRequest.GetRequestBuilder streamRequest = new ANRequest.GetRequestBuilder<>(streamUrl);
                streamRequest.addQueryParameter(StringCipher.decrypt(""), payload);
                streamRequest.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + PrefKeys.savedValue);
                streamRequest.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                ANResponse streamResponse = new ANRequest<>(streamRequest).execute();
                if (streamResponse.isSuccess()) {
                    String dataUrl = new JSONObject((String) streamResponse.result).getString(StringCipher.decrypt(""));
                    StringCipher.decrypt("");
                    HttpURLConnection connection = (HttpURLConnection) new URL(dataUrl).openConnection();
                    connection.setRequestMethod(StringCipher.decrypt(""));
                    // Redirects are not followed, so the header of the first response can be read
                    // instead of the target's content.
                    connection.setInstanceFollowRedirects(false);
                    connection.addRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    connection.addRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    connection.addRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));

                    connection.connect();
                    String resultUrl = connection.getHeaderField(StringCipher.decrypt(""));
                    connection.disconnect();
                    StringCipher.decrypt("");
                    // Use the header value if present, else the URL itself.
                    if (!TextUtils.isEmpty(resultUrl)) {
                        url = resultUrl;
                    } else {
                        url = dataUrl;
                    }
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        StringCipher.decrypt("");
        // Reached after the chain whether or not the lookup response succeeded, so an unsuccessful
        // lookup also ends in the failure path.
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
