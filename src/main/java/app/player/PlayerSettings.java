/*
 * Reads and writes player preferences through the PrefsManager singleton, and each getter supplies
 * its own default when nothing is stored. getMusicDir picks a music folder by trying, in order,
 * the app-specific music folder on API 30+, then a stored folder that can be read and written,
 * then the public external-storage path. On API 29+ that public path gives way to the app-specific
 * folder when it can be neither read nor written. loadConfig restores a ThemeBackground from
 * stored JSON with Gson.
 */
package app.player;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.ad.StringCipher;
import app.model.ThemeBackground;
import com.solrira.homemp3.MyApp;
import com.google.gson.Gson;

import java.io.File;

/**
 * 播放器设置的持久化存取
 */
public class PlayerSettings {
    public static final String TAG = PlayerSettings.class.getSimpleName();
    // 键名常量
    public static final String KEY_DIR_SAVED = StringCipher.decrypt("");
    public static final String KEY_DIR_PATH = StringCipher.decrypt("");
    public static final String KEY_PLAY_MODE = StringCipher.decrypt("");
    public static final String KEY_SORT_MODE = StringCipher.decrypt("");
    public static final String KEY_PAGE_INDEX = StringCipher.decrypt("");
    public static final String KEY_SPEED = StringCipher.decrypt("");
    public static final String KEY_CONFIG_JSON = StringCipher.decrypt("");
    public static final String KEY_START_INDEX = StringCipher.decrypt("");
    public static final String KEY_FIRST_RUN = StringCipher.decrypt("");
    public static final String KEY_SETTING = StringCipher.decrypt("");

    /**
     * Shared fallback returned by loadConfig when stored JSON cannot be parsed; callers that
     * modify it change it for everyone.
     */
    public static final ThemeBackground DEFAULT_CONFIG = new ThemeBackground(100, 0.1f, 1.0f);

    public static void saveChosenPlayMode(int mode) {
        PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), mode);
    }

    public static int getChosenPlayMode() {
        // Returns 0 when no mode has been saved.
        return PrefsManager.getInstance(MyApp.appContext).prefs.getInt(StringCipher.decrypt(""), 0);
    }

    public static String getMusicDir(){
        if (Build.VERSION.SDK_INT>=30){
            File musicDir = MyApp.appContext.getExternalFilesDir(
                    Environment.DIRECTORY_MUSIC);
            if (null != musicDir){
                return musicDir.getPath();
            }
        }
        // A stored folder is only used once it exists and is both readable and writable.
        String dir = PrefsManager.getInstance(MyApp.appContext).prefs.getString(StringCipher.decrypt(""), "");
        if (!TextUtils.isEmpty(dir)){
            File tmp = new File(dir);
            if (!tmp.exists()){
                // The result of mkdirs is ignored; the canWrite and canRead checks below decide
                // whether the folder is used.
                tmp.mkdirs();
            }
            if (tmp.canWrite()&&tmp.canRead()){
                return tmp.getPath();
            }
        }
        dir = Environment.getExternalStorageDirectory()+File.separator+"";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File tmp = new File(dir);
            try {
                if (!tmp.exists()) {
                    tmp.mkdirs();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            StringCipher.decrypt("");
            StringCipher.decrypt("");
            boolean canWrite = tmp.canWrite();
            StringCipher.decrypt("");
            boolean canRead = tmp.canRead();
            // The switch happens only when both checks fail; a folder that can only be read or
            // only be written is still used.
            if (!canRead && !canWrite) {//无法读写
                File externalDir = MyApp.appContext.getExternalFilesDir(
                        Environment.DIRECTORY_MUSIC);
                if (null != externalDir) {
                    dir = externalDir.getPath();
                }
            }
        }
        // A value stored under this key wins; otherwise the folder computed above is returned.
        return PrefsManager.getInstance(MyApp.appContext).prefs.getString(StringCipher.decrypt(""), dir);
    }

    public static int getPlayMode() {
        return PrefsManager.getInstance(MyApp.appContext)
                .prefs.getInt(StringCipher.decrypt(""), 0);
    }

    public static int getPageIndex() {
        // Defaults to page 1 rather than 0.
        return PrefsManager.getInstance(MyApp.appContext).prefs.getInt(StringCipher.decrypt(""), 1);
    }

    public static float getSpeed() {
        // 1.0f is the default when no speed has been saved.
        return PrefsManager.getInstance(MyApp.appContext).prefs.getFloat(StringCipher.decrypt(""), 1.0f);
    }

    public static String getSavedDir() {
        return PrefsManager.getInstance(MyApp.appContext).getString(PlayerSettings.KEY_DIR_PATH, StringCipher.decrypt(""));
    }

    public static void markInitialized() {
        PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), Boolean.TRUE);
    }

    public static ThemeBackground loadConfig() {
        try {
            Gson gson = new Gson();
            // The default is serialised so a missing key parses back into a fresh copy of
            // DEFAULT_CONFIG.
            String defaultConfig = gson.toJson(DEFAULT_CONFIG);
            String saved = PrefsManager.getInstance(MyApp.appContext).getString(PlayerSettings.KEY_DIR_SAVED, defaultConfig);
            return gson.fromJson(saved, ThemeBackground.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return DEFAULT_CONFIG;
    }

    public static void setAutoPlay(boolean isAutoPlay) {
        PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), isAutoPlay);
    }
}
