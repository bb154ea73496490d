package app.player;

import android.text.TextUtils;

import app.ad.StringCipher;

import app.net.HttpRequest;
import app.net.HttpResponse;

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

  public static String fetchPlayUrl(String songId) {
      try {
        String playUrl = "";
        StringCipher.decrypt("");
          String host = pickRandomHost();
          HttpRequest.FormRequest req2 = new HttpRequest.FormRequest<>(baseUrl);
          req2.client = MusicUtils.httpClient;
          req2.params.put(StringCipher.decrypt(""), urlPrefix + songId);
          req2.params.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
          req2.header(StringCipher.decrypt(""),host);
          req2.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
          req2.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
          req2.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
          HttpResponse r2 = new HttpRequest(req2).execute();

          if (r2.isSuccessful()) {
              JSONObject jsonObject2 = new JSONObject((String) r2.body);
              String uid = jsonObject2.getString(StringCipher.decrypt(""));
              JSONObject data = jsonObject2.getJSONObject(StringCipher.decrypt(""));
              JSONObject tone = data.getJSONObject(StringCipher.decrypt(""));
              String name = tone.names().getString(0);
              JSONObject format = tone.getJSONObject(name);
              String code = format.getString(StringCipher.decrypt(""));
              // optional alternative link, used when the first lookup yields no url
              String mp3DownloadLink = "";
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
              HttpRequest.FormRequest req3 = new HttpRequest.FormRequest<>(fallbackUrl);
              req3.client = MusicUtils.httpClient;
              req3.params.put(StringCipher.decrypt(""), code);
              req3.params.put(StringCipher.decrypt(""), uid);
              req3.header(StringCipher.decrypt(""),host);
              req3.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
              req3.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
              req3.header(StringCipher.decrypt(""),StringCipher.decrypt(""));

              HttpResponse r = new HttpRequest(req3).execute();
              if (r.isSuccessful()) {
                  JSONObject jsonObject = new JSONObject((String) r.body);
                  if (jsonObject.has(StringCipher.decrypt(""))) {
                      playUrl = jsonObject.getString(StringCipher.decrypt(""));
                  } else if (!TextUtils.isEmpty(mp3DownloadLink)) {
                      HttpRequest.FormRequest req4 = new HttpRequest.FormRequest<>(fallbackUrl);
                      req4.client = MusicUtils.httpClient;
                      req4.params.put(StringCipher.decrypt(""), mp3DownloadLink);
                      req4.params.put(StringCipher.decrypt(""), uid);
                      req4.header(StringCipher.decrypt(""),host);
                      req4.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
                      req4.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
                      req4.header(StringCipher.decrypt(""),StringCipher.decrypt(""));

                      HttpResponse r4 = new HttpRequest(req4).execute();
                      if (r4.isSuccessful()) {
                          JSONObject jsonObject4 = new JSONObject((String) r4.body);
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


  public static String fetchVideoUrl(String songId) {
    String videoUrl = null;
    try {
      String host = pickRandomHost();
      HttpRequest.FormRequest req = new HttpRequest.FormRequest<>(baseUrl);
      req.params.put(StringCipher.decrypt(""), urlPrefix + songId);
      req.client = MusicUtils.httpClient;
      req.params.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
      req.header(StringCipher.decrypt(""),host);
      req.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
      req.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
      req.header(StringCipher.decrypt(""),StringCipher.decrypt(""));

      HttpResponse r = new HttpRequest(req).execute();
      if (r.isSuccessful()) {
        JSONObject jsonObject = new JSONObject((String) r.body).getJSONObject(StringCipher.decrypt("")).getJSONObject(StringCipher.decrypt(""));
        JSONObject ones = null;
        if (jsonObject.has(StringCipher.decrypt(""))) {
          ones = jsonObject.getJSONObject(StringCipher.decrypt(""));
        } else if (jsonObject.has(StringCipher.decrypt(""))) {
          ones = jsonObject.getJSONObject(StringCipher.decrypt(""));
        }
        StringCipher.decrypt("");

        if (ones != null) {
          String lyricDataToken = ones.getString(StringCipher.decrypt(""));

          HttpRequest.FormRequest rqqe = new HttpRequest.FormRequest<>(fallbackUrl);
          rqqe.client = MusicUtils.httpClient;
          rqqe.params.put(StringCipher.decrypt(""), lyricDataToken);
          rqqe.params.put(StringCipher.decrypt(""), songId);
          rqqe.header(StringCipher.decrypt(""),host);
          rqqe.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
          rqqe.header(StringCipher.decrypt(""),StringCipher.decrypt(""));
          rqqe.header(StringCipher.decrypt(""),StringCipher.decrypt(""));

          HttpResponse xe = new HttpRequest(rqqe).execute();
          if (xe.isSuccessful()) {
            JSONObject jsonObject2 = new JSONObject((String) xe.body);
            StringCipher.decrypt("");
            videoUrl = jsonObject2.getString(StringCipher.decrypt(""));
          }
        }
      }
    } catch (Throwable t) {
      t.getMessage();
    }
    return videoUrl;
  }

  public static String pickRandomHost() {
    try {
      return HOSTS[RANDOM.nextInt(HOSTS.length)];
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return HOSTS[0];
  }

  public static String stripPrefix(String url) {
    try {
      url = url.substring(url.indexOf(separator) + 3);
    } catch (Throwable t) {
      t.getMessage();
    }
    return url;
  }
}
