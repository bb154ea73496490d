package app.player;

import android.text.TextUtils;

import app.ad.StringCipher;

import f.d.b.d_2;
import f.d.b.e_2;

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
          d_2.e_2 req2 = new d_2.e_2<>(baseUrl);
          req2.h = AppUtils.fallbackClient;
          req2.d.put(StringCipher.decrypt(""), urlPrefix + songId);
          req2.d.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
          req2.a(StringCipher.decrypt(""),host);
          req2.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
          req2.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
          req2.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
          e_2 r2 = new d_2(req2).i();

          if (r2.a()) {
              JSONObject jsonObject2 = new JSONObject((String) r2.a);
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
              d_2.e_2 req3 = new d_2.e_2<>(fallbackUrl);
              req3.h = AppUtils.fallbackClient;
              req3.d.put(StringCipher.decrypt(""), code);
              req3.d.put(StringCipher.decrypt(""), uid);
              req3.a(StringCipher.decrypt(""),host);
              req3.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
              req3.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
              req3.a(StringCipher.decrypt(""),StringCipher.decrypt(""));

              e_2 r = new d_2(req3).i();
              if (r.a()) {
                  JSONObject jsonObject = new JSONObject((String) r.a);
                  if (jsonObject.has(StringCipher.decrypt(""))) {
                      playUrl = jsonObject.getString(StringCipher.decrypt(""));
                  } else if (!TextUtils.isEmpty(mp3DownloadLink)) {
                      d_2.e_2 req4 = new d_2.e_2<>(fallbackUrl);
                      req4.h = AppUtils.fallbackClient;
                      req4.d.put(StringCipher.decrypt(""), mp3DownloadLink);
                      req4.d.put(StringCipher.decrypt(""), uid);
                      req4.a(StringCipher.decrypt(""),host);
                      req4.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
                      req4.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
                      req4.a(StringCipher.decrypt(""),StringCipher.decrypt(""));

                      e_2 r4 = new d_2(req4).i();
                      if (r4.a()) {
                          JSONObject jsonObject4 = new JSONObject((String) r4.a);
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


  public static String fetchLyricUrl(String songId) {
    String lyricUrl = null;
    try {
      String host = pickRandomHost();
      d_2.e_2 req = new d_2.e_2<>(baseUrl);
      req.d.put(StringCipher.decrypt(""), urlPrefix + songId);
      req.h = AppUtils.fallbackClient;
      req.d.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
      req.a(StringCipher.decrypt(""),host);
      req.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
      req.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
      req.a(StringCipher.decrypt(""),StringCipher.decrypt(""));

      e_2 r = new d_2(req).i();
      if (r.a()) {
        JSONObject jsonObject = new JSONObject((String) r.a).getJSONObject(StringCipher.decrypt("")).getJSONObject(StringCipher.decrypt(""));
        JSONObject ones = null;
        if (jsonObject.has(StringCipher.decrypt(""))) {
          ones = jsonObject.getJSONObject(StringCipher.decrypt(""));
        } else if (jsonObject.has(StringCipher.decrypt(""))) {
          ones = jsonObject.getJSONObject(StringCipher.decrypt(""));
        }
        StringCipher.decrypt("");

        if (ones != null) {
          String lyricDataToken = ones.getString(StringCipher.decrypt(""));

          d_2.e_2 rqqe = new d_2.e_2<>(fallbackUrl);
          rqqe.h = AppUtils.fallbackClient;
          rqqe.d.put(StringCipher.decrypt(""), lyricDataToken);
          rqqe.d.put(StringCipher.decrypt(""), songId);
          rqqe.a(StringCipher.decrypt(""),host);
          rqqe.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
          rqqe.a(StringCipher.decrypt(""),StringCipher.decrypt(""));
          rqqe.a(StringCipher.decrypt(""),StringCipher.decrypt(""));

          e_2 xe = new d_2(rqqe).i();
          if (xe.a()) {
            JSONObject jsonObject2 = new JSONObject((String) xe.a);
            StringCipher.decrypt("");
            lyricUrl = jsonObject2.getString(StringCipher.decrypt(""));
          }
        }
      }
    } catch (Throwable t) {
      t.getMessage();
    }
    return lyricUrl;
  }

  public static String pickRandomHost() {
    try {
      return HOSTS[RANDOM.nextInt(HOSTS.length - 1)];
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
