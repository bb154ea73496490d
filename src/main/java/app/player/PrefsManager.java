/*
 * Provides one lazily created, process-wide wrapper around a private SharedPreferences file, with
 * typed getters and setters. Writes go through apply(), so they update memory at once and reach
 * disk asynchronously.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;

import app.ad.StringCipher;

public class PrefsManager {

    public static final String TAG = PrefsManager.class.getSimpleName();

    public static class Prefs {

        static {
            StringCipher.decrypt(
                    ""
            );
        }

        public SharedPreferences prefs;
        public Prefs(Context context, String name) {
            // MODE_PRIVATE keeps the file accessible only to this app.
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * Uses a fixed decoded file name, and this is the constructor getInstance relies on.
         */
        public Prefs(Context context) {
            this(context, StringCipher.decrypt(""));
        }

        public boolean getBoolean(String key, boolean defaultVal) {
            return this.prefs.getBoolean(key, defaultVal);
        }

        public int getInt(String key, int defaultVal) {
            return this.prefs.getInt(key, defaultVal);
        }

        public String getString(String key, String defaultValue) {
            return this.prefs.getString(key, defaultValue);
        }

        public void putInt(String key, int value) {
            this.prefs.edit().putInt(key, value).apply();
        }

        public void putFloat(String key, float value) {
            this.prefs.edit().putFloat(key, value).apply();
        }

        public void putString(String key, String value) {
            this.prefs.edit().putString(key, value).apply();
        }

        /**
         * Picks the editor call from the runtime type of value. Null and other types, such as
         * Double or Set, leave editor null, so nothing is written.
         */
        public void put(String key, Object value) {
            SharedPreferences.Editor editor = null;
            if (value instanceof String) {
                editor = this.prefs.edit().putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor = this.prefs.edit().putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor = this.prefs.edit().putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor = this.prefs.edit().putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor = this.prefs.edit().putLong(key, (Long) value);
            }
            if (editor != null) {
                editor.apply();
            }
        }
    }

    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    public static volatile Prefs instance;

    /**
     * Uses double-checked locking: the lock is taken only while instance is still null, and the
     * second check inside it stops two racing threads from creating two Prefs. Only the first
     * call's context is used; later context arguments are ignored.
     */
    public static Prefs getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new Prefs(context);
                }
            }
        }
        return instance;
    }
}
