package app.data;

import android.content.SharedPreferences;

import app.ad.StringCipher;
import app.player.PrefsManager;

import com.solrira.homemp3.MyApp;

/**
 * The remote feature switches, kept in the app preferences. MyApp loads them at start-up.
 */
public class PlaybackFlags {

    public static final String KEY_PRIMARY_FLAG = StringCipher.decrypt("");
    public static final String KEY_SECONDARY_FLAG = StringCipher.decrypt("");
    public static final String KEY_TERTIARY_FLAG = StringCipher.decrypt("");

    public static volatile PlaybackFlags instance;

    public final SharedPreferences prefs;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public boolean tertiaryFlag;

    public PlaybackFlags(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PlaybackFlags getInstance() {
        if (instance == null) {
            synchronized (PlaybackFlags.class) {
                if (instance == null) {
                    instance = new PlaybackFlags(PrefsManager.getInstance(MyApp.appContext).prefs);
                }
            }
        }
        return instance;
    }

    // The full (online) mode: on when any of the switches is on.
    public synchronized boolean isBusy() {
        return primaryFlag || secondaryFlag || tertiaryFlag;
    }
}
