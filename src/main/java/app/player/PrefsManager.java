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
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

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

        public void put(String key, Object obj) {
            SharedPreferences.Editor editor = null;
            if (obj instanceof String) {
                editor = this.prefs.edit().putString(key, (String) obj);
            } else if (obj instanceof Integer) {
                editor = this.prefs.edit().putInt(key, (Integer) obj);
            } else if (obj instanceof Boolean) {
                editor = this.prefs.edit().putBoolean(key, (Boolean) obj);
            } else if (obj instanceof Float) {
                editor = this.prefs.edit().putFloat(key, (Float) obj);
            } else if (obj instanceof Long) {
                editor = this.prefs.edit().putLong(key, (Long) obj);
            }
            if (editor != null) {
                editor.apply();
            }
        }
    }

    public static volatile Prefs instance;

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
