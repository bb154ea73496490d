/*
 * Resolves a song id to a playable link through chained, blocking POST requests. Their endpoints,
 * parameter names, header names and JSON keys all come from StringCipher.decrypt. Each fetch picks
 * one HOSTS value with pickRandomHost, sends it in a header on every request of that call, and
 * uses the shared MusicUtils.httpClient. A first request to baseUrl returns a token, and a request
 * to fallbackUrl turns that token into the link. Exceptions are swallowed: fetchPlayUrl then
 * returns an empty string, fetchVideoUrl null.
 */
package app.player;

import android.text.TextUtils;

import app.ad.StringCipher;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

import java.util.Random;

import org.json.JSONObject;

/**
 * Class containing helper methods for fetching song playback URIs
 */
public class SongLinkFetcher {

  public static final String baseUrl = StringCipher.decrypt("");
  public static final String urlPrefix = StringCipher.decrypt("");
  public static final String fallbackUrl = StringCipher.decrypt("");
  public static final String separator = StringCipher.decrypt("");
  public static final String TAG = SongLinkFetcher.class.getSimpleName();
  /**
   * Eight values; one is chosen per fetch and sent as a header value on each of that fetch's
   * requests.
   */
  public static final String[] HOSTS = new String[] {
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
          StringCipher.decrypt(""),
  };
  public static final Random RANDOM = new Random();

  /**
   * Sends urlPrefix + songId to baseUrl and reads uid and a code from the reply, then posts code
   * and uid to fallbackUrl and takes the link from that reply. If the second reply lacks the link
   * key and an mp3DownloadLink was found, a third request posts that link with uid instead.
   * Returns an empty string when a request fails, a required key is missing or parsing throws.
   * Each execute() blocks until its response arrives, so one call can wait on three round trips.
   */
  public static String fetchPlayUrl(String songId) {
      try {
        String playUrl = "";
        StringCipher.decrypt("");
          // Picked once, so every request of this lookup carries the same header value.
          String host = pickRandomHost();
          ANRequest.PostRequestBuilder req2 = new ANRequest.PostRequestBuilder<>(baseUrl);
          req2.client = MusicUtils.httpClient;
          req2.params.put(StringCipher.decrypt(""), urlPrefix + songId);
          req2.params.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
          req2.addHeaders(StringCipher.decrypt(""),host);
          req2.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
          req2.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
          req2.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
          ANResponse r2 = new ANRequest(req2).execute();

          if (r2.isSuccess()) {
              JSONObject jsonObject2 = new JSONObject((String) r2.result);
              String uid = jsonObject2.getString(StringCipher.decrypt(""));
              JSONObject data = jsonObject2.getJSONObject(StringCipher.decrypt(""));
              JSONObject tone = data.getJSONObject(StringCipher.decrypt(""));
              // Only the first key of the nested object is read, whatever its name; an empty
              // object makes names() return null, and the resulting exception ends the call with
              // an empty string.
              String name = tone.names().getString(0);
              JSONObject format = tone.getJSONObject(name);
              String code = format.getString(StringCipher.decrypt(""));
              // optional alternative link, used when the first lookup yields no url
              String mp3DownloadLink = "";
              // This separate try block keeps a missing or malformed optional section from
              // aborting the lookup; mp3DownloadLink then stays empty and the third request is
              // skipped.
              try {
                  JSONObject mp3Process = data.optJSONObject(StringCipher.decrypt(""));
                  if (mp3Process != null) {
                      JSONObject FFmpeg = mp3Process.optJSONObject(StringCipher.decrypt(""));
                      if (FFmpeg != null) {
                          mp3DownloadLink = FFmpeg.getString(StringCipher.decrypt(""));
                      }
                  }
              } catch (Throwable throwable) {
                  throwable.printStackTrace();
              }
              ANRequest.PostRequestBuilder req3 = new ANRequest.PostRequestBuilder<>(fallbackUrl);
              req3.client = MusicUtils.httpClient;
              req3.params.put(StringCipher.decrypt(""), code);
              req3.params.put(StringCipher.decrypt(""), uid);
              req3.addHeaders(StringCipher.decrypt(""),host);
              req3.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
              req3.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
              req3.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));

              ANResponse r = new ANRequest(req3).execute();
              if (r.isSuccess()) {
                  JSONObject jsonObject = new JSONObject((String) r.result);
                  // A successful reply without this key falls through to the mp3DownloadLink
                  // attempt, while an unsuccessful reply leaves playUrl empty.
                  if (jsonObject.has(StringCipher.decrypt(""))) {
                      playUrl = jsonObject.getString(StringCipher.decrypt(""));
                  } else if (!TextUtils.isEmpty(mp3DownloadLink)) {
                      ANRequest.PostRequestBuilder req4 = new ANRequest.PostRequestBuilder<>(fallbackUrl);
                      req4.client = MusicUtils.httpClient;
                      req4.params.put(StringCipher.decrypt(""), mp3DownloadLink);
                      req4.params.put(StringCipher.decrypt(""), uid);
                      req4.addHeaders(StringCipher.decrypt(""),host);
                      req4.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
                      req4.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
                      req4.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));

                      ANResponse r4 = new ANRequest(req4).execute();
                      if (r4.isSuccess()) {
                          JSONObject jsonObject4 = new JSONObject((String) r4.result);
                          if (jsonObject4.has(StringCipher.decrypt(""))) {
                              playUrl = jsonObject4.getString(StringCipher.decrypt(""));
                          }
                      }
                  }
              }

          }
          return playUrl;
      } catch (Throwable throwable) {
          throwable.printStackTrace();
      }
      return "";
  }


  /**
   * Follows the same two-step chain as fetchPlayUrl, but reads the token from one of two
   * alternative keys and sends it with songId rather than a uid. Returns null, not an empty
   * string, when a request fails, neither key is present or anything throws, so callers must test
   * for null.
   */
  public static String fetchVideoUrl(String songId) {
    String videoUrl = null;
    try {
      String host = pickRandomHost();
      ANRequest.PostRequestBuilder req = new ANRequest.PostRequestBuilder<>(baseUrl);
      req.params.put(StringCipher.decrypt(""), urlPrefix + songId);
      req.client = MusicUtils.httpClient;
      req.params.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
      req.addHeaders(StringCipher.decrypt(""),host);
      req.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
      req.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
      req.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));

      ANResponse r = new ANRequest(req).execute();
      if (r.isSuccess()) {
        JSONObject jsonObject = new JSONObject((String) r.result).getJSONObject(StringCipher.decrypt("")).getJSONObject(StringCipher.decrypt(""));
        JSONObject ones = null;
        // The first key present wins; if neither is, ones stays null and no second request is
        // made.
        if (jsonObject.has(StringCipher.decrypt(""))) {
          ones = jsonObject.getJSONObject(StringCipher.decrypt(""));
        } else if (jsonObject.has(StringCipher.decrypt(""))) {
          ones = jsonObject.getJSONObject(StringCipher.decrypt(""));
        }
        StringCipher.decrypt("");

        if (ones != null) {
          String lyricDataToken = ones.getString(StringCipher.decrypt(""));

          ANRequest.PostRequestBuilder rqqe = new ANRequest.PostRequestBuilder<>(fallbackUrl);
          rqqe.client = MusicUtils.httpClient;
          rqqe.params.put(StringCipher.decrypt(""), lyricDataToken);
          rqqe.params.put(StringCipher.decrypt(""), songId);
          rqqe.addHeaders(StringCipher.decrypt(""),host);
          rqqe.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
          rqqe.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));
          rqqe.addHeaders(StringCipher.decrypt(""),StringCipher.decrypt(""));

          ANResponse xe = new ANRequest(rqqe).execute();
          if (xe.isSuccess()) {
            JSONObject jsonObject2 = new JSONObject((String) xe.result);
            StringCipher.decrypt("");
            videoUrl = jsonObject2.getString(StringCipher.decrypt(""));
          }
        }
      }
    } catch (Throwable t) {
      // The message is read and dropped, so a failure leaves videoUrl null with nothing logged.
      t.getMessage();
    }
    return videoUrl;
  }

  /**
   * nextInt(HOSTS.length) yields 0 to 7 with equal chance; HOSTS[0] is returned only if that
   * throws.
   */
  public static String pickRandomHost() {
    try {
      return HOSTS[RANDOM.nextInt(HOSTS.length)];
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return HOSTS[0];
  }

  /**
   * Keeps the text starting three characters after the first separator: with separator at index 5,
   * the result begins at index 8. If separator is absent, indexOf gives -1 and only the first two
   * characters are cut; a null url throws inside the try and is returned as null.
   */
  public static String stripPrefix(String url) {
    try {
      url = url.substring(url.indexOf(separator) + 3);
    } catch (Throwable t) {
      t.getMessage();
    }
    return url;
  }
}
