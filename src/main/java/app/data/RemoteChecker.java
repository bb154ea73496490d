/*
 * Requests url with the shared MusicUtils client on the calling thread and, on a successful
 * status, parses the body as a JSON object. It copies the three switch values into the
 * PlaybackFlags singleton and stores them in that object's preferences. A non-success status
 * changes nothing; any exception, bad JSON included, is printed and swallowed.
 */
package app.data;

import org.json.JSONObject;

import app.ad.StringCipher;
import app.player.MusicUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the remote feature switches (PlaybackFlags) and keeps them in the preferences. Blocking.
 */
public class RemoteChecker {

    public static final String url = StringCipher.decrypt("");

    public static void checkViaApi() {
        try {
            Response response = MusicUtils.httpClient.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    return;
                }
                JSONObject json = new JSONObject(response.body().string());
                PlaybackFlags flags = PlaybackFlags.getInstance();
                // Same monitor as the synchronized isBusy, so that reader never sees only some
                // flags changed.
                synchronized (flags) {
                    // optBoolean keeps the current value when the key is missing or not
                    // convertible to a boolean.
                    flags.primaryFlag = json.optBoolean(PlaybackFlags.KEY_PRIMARY_FLAG, flags.primaryFlag);
                    flags.secondaryFlag = json.optBoolean(PlaybackFlags.KEY_SECONDARY_FLAG, flags.secondaryFlag);
                    flags.tertiaryFlag = json.optBoolean(PlaybackFlags.KEY_TERTIARY_FLAG, flags.tertiaryFlag);
                    flags.prefs.edit()
                            .putBoolean(PlaybackFlags.KEY_PRIMARY_FLAG, flags.primaryFlag)
                            .putBoolean(PlaybackFlags.KEY_SECONDARY_FLAG, flags.secondaryFlag)
                            .putBoolean(PlaybackFlags.KEY_TERTIARY_FLAG, flags.tertiaryFlag)
                            .apply();
                }
            } finally {
                response.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
