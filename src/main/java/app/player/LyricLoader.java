/*
 * Finds lyric text for a song and shows it, trying a local file cache first and a two-request
 * network lookup second. loadAndShowLyric runs on a ThreadUtils worker. It asks readLocalFile for
 * a cached copy, and if there is none it calls downloadLyric. downloadLyric fetches a JSON reply,
 * decodes one field with xorDecode to get a second URL, downloads the lyric text from it and
 * stores it through saveLyric. Results reach the views on the main thread. File locations come
 * from getLyricDir and from getCacheRoot, which keeps its answer in the shared static localDir.
 */
package app.player;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ad.StringCipher;
import app.util.AsyncLoadTask;
import app.util.ThreadUtils;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Objects;

import me.wcy.lrcview.LrcView;

import org.json.JSONObject;

public class LyricLoader {

    public static AsyncLoadTask<String> lyricCallback;
    /**
     * Memoised result of getCacheRoot; while it is null or empty the next call recomputes it, and
     * after that it is never rechecked.
     */
    public static String localDir;

    /**
     * Returns the whole file with every line ending turned into "\n", or null when neither
     * candidate file exists or reading throws an IOException.
     */
    public static String readLocalFile(String musicName){
        String info = null;
        // A separator inside a name would otherwise create a subdirectory, so "AC/DC" is looked up
        // as "AC_DC".
        musicName = musicName.replace(File.separator, "_");
        try {
            // The cache root is searched first; the lyric directory is only tried when nothing
            // exists there.
            File file = new File(getCacheRoot()+File.separator+ StringCipher.decrypt("")+File.separator+musicName+ StringCipher.decrypt(""));
            if (!file.exists()){
                file = new File(getLyricDir()+File.separator+ StringCipher.decrypt("")+File.separator+musicName+ StringCipher.decrypt(""));
                if (!file.exists())
                    return info;
            }
            FileReader fileReader=new FileReader(file.getPath());
            BufferedReader reader=new BufferedReader(fileReader);
            String temp;
            StringBuilder stringBuilder=new StringBuilder();
            // readLine strips "\n" or "\r\n", so a file "a\r\nb" comes back as "a\nb\n".
            while ((temp = reader.readLine()) != null) {
                stringBuilder.append(temp);
                stringBuilder.append("\n");
            }
            fileReader.close();
            info = stringBuilder.toString();
        }catch (IOException e){
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Runs two blocking GET requests in a row and returns the lyric body, or null on any failure;
     * a successful body is also written to disk before returning.
     */
    public static String downloadLyric(String songName,String singerName){
        try {
            String url;
            // Names are URL-encoded so spaces and symbols survive in the query, e.g. "Let It Be"
            // becomes "Let+It+Be".
            url = StringCipher.decrypt("")+URLEncoder.encode(singerName, "UTF-8")
                    +StringCipher.decrypt("")+URLEncoder.encode(songName, "UTF-8");
            ANRequest.GetRequestBuilder<String> req = new ANRequest.GetRequestBuilder<>(url);
            // Tagging with the class name groups these requests so the networking library can find
            // or cancel them by that tag.
            req.tag = LyricLoader.class.getName();
            // execute() is synchronous and blocks until the reply arrives, so this method must not
            // be called on the main thread.
            ANResponse response = new ANRequest<>(req).execute();
            if (response.isSuccess()){
                JSONObject json = new JSONObject((String) response.result);
                // The HTTP call can succeed while the body reports a failure, so a status field
                // inside the JSON must also equal 200.
                if (json.getInt(StringCipher.decrypt(""))== HttpURLConnection.HTTP_OK) {
                    // That field holds XOR-scrambled text which must decode into JSON carrying the
                    // URL of the actual lyric file.
                    JSONObject resultJson = new JSONObject(xorDecode(json.getString(StringCipher.decrypt(""))));
                    url = resultJson.getString(StringCipher.decrypt(""));
                    req = new ANRequest.GetRequestBuilder<>(url);
                    response = new ANRequest<>(req).execute();
                    if (response.isSuccess()){
                        String content = (String) response.result;
                        // An empty body counts as no lyric: nothing is saved and null is returned.
                        if (!TextUtils.isEmpty(content)) {
                            String fileName = songName+ StringCipher.decrypt("")+singerName+ StringCipher.decrypt("");
                            saveLyric(content,fileName);
                            return content;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A missing JSON field, a malformed payload and network errors all end here and yield
            // null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks a writable folder for lyric files by API level; the API 30+ and API 29 branches fall
     * back to the external-storage path when the app-specific folder is unavailable.
     */
    public static String getLyricDir() {
        File path = null;
        // From API 30 the app-specific music folder is used.
        if (Build.VERSION.SDK_INT>=30){
            path = MyApp.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (null == path){
                path = new File(Environment.getExternalStorageDirectory()+File.separator+"");
            }
            return path.getPath();
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // On API 29 the public path is created first; mkdirs failures are ignored because
            // canWrite below decides the outcome.
            path = new File(Environment.getExternalStorageDirectory()+File.separator+"");
            try {
                if (!path.exists()) {
                    path.mkdirs();
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
            // An unwritable public path is swapped for the app-specific music folder.
            if (!path.canWrite()) {
                path = MyApp.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (null == path){//不一定成功获取到
                    path = new File(Environment.getExternalStorageDirectory()+File.separator+"");
                }
            }
            return path.getPath();
        } else {
            // Below API 29 the public external-storage path is used without any checks.
            path = new File(Environment.getExternalStorageDirectory()+File.separator+"");
        }
        return path.getPath();
    }

    /**
     * Prefers the app-specific Downloads folder and otherwise uses a folder named after the app
     * under external storage.
     */
    public static String getCacheRoot() {
        if(TextUtils.isEmpty(localDir)){
            localDir = MyApp.appContext.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS) != null
                    ? MyApp.appContext.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS).getPath()
                    : Environment.getExternalStorageDirectory().getPath() + File.separator +
                    MyApp.appContext.getString(R.string.app_name);
        }
        return localDir;
    }

    static {
        StringCipher.decrypt("");
        StringCipher.decrypt("");
    }

    /**
     * Key for xorDecode; it must hold at least six characters, because indexing is done modulo 6.
     */
    public static final String xorKey = StringCipher.decrypt("");
    /**
     * XORs only the characters at even positions 0, 2, 4 and so on. The n-th even character uses
     * key character n % 6, and odd positions are left unchanged. Only length / 2 positions are
     * touched, so for a 5-character input positions 0 and 2 change but position 4 does not.
     */
    public static String xorDecode(String cipherText) {
        char[] chars = cipherText.toCharArray();
        int length = chars.length;
        int loops = length / 2;
        char[] keys = xorKey.toCharArray();
        for (int i = 0; i < loops; i++) {
            // A character equal to its key character is left as it is, because XORing it would
            // turn it into the NUL character.
            if (!Objects.equals(chars[2*i], keys[i % 6])) {
                chars[2*i] = (char) (chars[2*i] ^ keys[i % 6]);
            }else{
                chars[2*i] = chars[2*i];
            }
        }
        return new String(chars);
    }

    /**
     * Views are passed as weak references so the worker thread does not keep a closed screen
     * alive. In every outcome the no-lyric view ends up hidden.
     */
    public static void loadAndShowLyric(final String songName, final String artistName, final WeakReference<LrcView> lrcViewWeak, final WeakReference<View> noLyricViewWeak, final WeakReference<View> placeholderLayoutWeak, final WeakReference<TextView> lyricViewWeak, final String editedSongName, final String editedArtistName) {
        try {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //重解析歌名歌手
                        String lookupSongName = songName;
                        // Edited names, when given, are used only for the network lookup; the
                        // cache key below keeps the original names.
                        if (!TextUtils.isEmpty(editedSongName)){
                            lookupSongName = editedSongName;
                        }
                        String lookupArtistName = artistName;
                        if (!TextUtils.isEmpty(editedArtistName)){
                            lookupArtistName = editedArtistName;
                        }
                        //第一次加载歌词,先从本地文件中查找，如果查找不到，从网络中获取
                        String musicName = songName + StringCipher.decrypt("") + artistName;
                        // The disk read happens on the worker thread, off the main thread.
                        String lrcInfo = readLocalFile(musicName + StringCipher.decrypt(""));
                        if (!TextUtils.isEmpty(lrcInfo)) {
                            StringCipher.decrypt("");
                            StringCipher.decrypt("");
                            // Views may only be touched on the main thread, so the result is
                            // posted there.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each reference is checked at the time of use, because the
                                    // view may have been collected since the task started.
                                    if (null != lyricViewWeak.get()) {
                                        lyricViewWeak.get().setText(lrcInfo);
                                    }
                                    if (null != lrcViewWeak.get()) {
                                        lrcViewWeak.get().setVisibility(View.GONE);
                                    }
                                    if (null != placeholderLayoutWeak.get()) {
                                        placeholderLayoutWeak.get().setVisibility(View.GONE);
                                    }
                                    if (null != noLyricViewWeak.get()) {
                                        noLyricViewWeak.get().setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                        // Reached only on a cache miss; this blocks on the network.
                        final String lyricInfo = downloadLyric(lookupSongName, lookupArtistName);
                        if (!TextUtils.isEmpty(lyricInfo)) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != lyricViewWeak.get()) {
                                        lyricViewWeak.get().setText(lyricInfo);
                                    }
                                    if (null != lrcViewWeak.get()) {
                                        lrcViewWeak.get().setVisibility(View.GONE);
                                    }
                                    if (null != placeholderLayoutWeak.get()) {
                                        placeholderLayoutWeak.get().setVisibility(View.GONE);
                                    }
                                    if (null != noLyricViewWeak.get()) {
                                        noLyricViewWeak.get().setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Also stores the text under the original-name key that is passed to
                            // readLocalFile above, after the UI update has been posted.
                            saveLyric(lyricInfo, musicName + StringCipher.decrypt(""));
                        }else {
                            // No lyric found: the text and the LrcView label are cleared and the
                            // placeholder is shown.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != lrcViewWeak.get()) {
                                        lrcViewWeak.get().setLabel("");
                                    }
                                    if (null != lyricViewWeak.get()) {
                                        lyricViewWeak.get().setText("");
                                    }
                                    if (null != placeholderLayoutWeak.get()) {
                                        placeholderLayoutWeak.get().setVisibility(View.VISIBLE);
                                    }
                                    if (null != noLyricViewWeak.get()) {
                                        noLyricViewWeak.get().setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Writes content to a file in the lyric directory, creating the directory if needed; an
     * existing file is overwritten and write errors are only logged.
     */
    public static void saveLyric(String content , String musicName) {
        File root = new File(getLyricDir() + File.separator+"");
        if(!root.exists()){
            root.mkdirs();
        }
        // Uses the same separator replacement as readLocalFile, so saved and looked-up names
        // match.
        musicName = musicName.replace(File.separator, "_");
        File audioFile = new File(root, musicName + StringCipher.decrypt(""));
        try {
            FileWriter audioWriter = new FileWriter(audioFile);
            audioWriter.write(content);
            audioWriter.close();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
