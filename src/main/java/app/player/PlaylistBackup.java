/*
 * Converts user playlists to and from a JSON array for backup. exportPlaylists serializes each
 * SongGroup with its songs and writes the text to a file; on API 30 and later it also copies that
 * file into the MediaStore Downloads collection. importFromFile reads such a file back and passes
 * the text to importPlaylists. importPlaylists rebuilds SongGroup and SongInfo objects and stores
 * each playlist whose id is not already known, through UserPlaylistDao and
 * MusicUtils.addToPlaylist. All JSON keys, file names and selection strings come from
 * StringCipher.decrypt, so export and import must use matching keys for a round trip to work.
 */
package app.player;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.StringCipher;
import app.data.store.UserPlaylistDao;
import app.model.SongGroup;

public class PlaylistBackup {

    public final static String TAG = StringCipher.decrypt("");

    /**
     * imports playlists from a backup string
     */
    public synchronized static void importPlaylists(String buffer) throws Throwable {
        // Every entry is parsed before anything is saved. A missing key or wrong type anywhere
        // makes getString or getLong throw, and the method exits with no playlist written; the
        // exception reaches the caller. Because the method is synchronized, two calls cannot
        // interleave their exists check and insert for the same id.
        JSONArray array = new JSONArray(buffer);
        List<SongGroup> queue = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            SongGroup songGroup = new SongGroup();
            songGroup.name = json.getString(StringCipher.decrypt(""));
            songGroup.id = json.getString(StringCipher.decrypt(""));
            // optJSONArray returns null when the songs key is absent, which is what export
            // produces for an empty playlist; songGroup.songs is then left unset.
            JSONArray jsonSongs = json.optJSONArray(StringCipher.decrypt(""));
            if (jsonSongs != null) {
                ArrayList<SongInfo> songInfos = new ArrayList<>();
                for (int j = 0; j < jsonSongs.length(); j++) {
                    JSONObject songJson = jsonSongs.getJSONObject(j);
                    SongInfo queueItem = new SongInfo();
                    queueItem.setSongId(songJson.getString(StringCipher.decrypt("")));
                    queueItem.setSongUrl(songJson.getString(StringCipher.decrypt("")));
                    queueItem.setSongName(
                            songJson.getString(StringCipher.decrypt(""))
                    );
                    queueItem.setArtist(
                            songJson.getString(StringCipher.decrypt(""))
                    );
                    queueItem.setDownloadUrl(
                            songJson.getString(StringCipher.decrypt(""))
                    );
                    queueItem.duration = songJson.getLong(StringCipher.decrypt(""));
                    queueItem.setSourceKey(songJson.getString(StringCipher.decrypt("")));
                    queueItem.setSourceType(songJson.getString(StringCipher.decrypt("")));
                    queueItem.setDuration(songJson.getString(StringCipher.decrypt("")));
                    queueItem.setAlbumName(songJson.getString(StringCipher.decrypt("")));
                    queueItem.setSongCover(songJson.getString(StringCipher.decrypt("")));
                    songInfos.add(queueItem);
                }
                songGroup.songs = songInfos;
            }
            queue.add(songGroup);
        }

        // save playlists; a playlist that already exists is skipped
        for (SongGroup songGroup : queue) {
            String message;
            // A playlist whose id is already stored keeps its existing name and songs; nothing
            // from the backup is merged into it.
            if (UserPlaylistDao.exists(songGroup.id)) {
                message = "";
            } else {
                // The playlist row is inserted before its songs are added to it by id.
                UserPlaylistDao.insertPair(songGroup.id, songGroup.name);
                if (songGroup.songs != null) {
                    for (SongInfo queueItem : songGroup.songs) {
                        MusicUtils.addToPlaylist(queueItem, songGroup.id);
                    }
                }
                message = "";
            }
            StringCipher.decrypt(message);
        }
    }

    public static void exportPlaylists(ArrayList<SongGroup> list) {
        // Null or empty input returns without creating or touching any file, so an earlier backup
        // stays in place.
        if (list == null || list.size() == 0)
            return;
        StringCipher.decrypt("");
        try {
            JSONArray array = new JSONArray();
            for (SongGroup state : list) {
                JSONObject json = new JSONObject();
                json.put(StringCipher.decrypt(""), state.name);
                json.put(StringCipher.decrypt(""), state.id);
                JSONArray songs = new JSONArray();
                // The songs array is attached only when there is at least one song; import reads
                // its absence as a playlist with no songs.
                if (state.songs != null && state.songs.size() > 0) {
                    for (SongInfo queueItem : state.songs) {
                        JSONObject songJson = new JSONObject();
                        songJson.put(StringCipher.decrypt(""), queueItem.songId);
                        songJson.put(StringCipher.decrypt(""), queueItem.songUrl);
                        songJson.put(StringCipher.decrypt(""), queueItem.songName);
                        songJson.put(StringCipher.decrypt(""), queueItem.songCover);
                        songJson.put(StringCipher.decrypt(""), queueItem.artist);
                        songJson.put(StringCipher.decrypt(""), queueItem.downloadUrl);
                        songJson.put(StringCipher.decrypt(""), queueItem.duration);
                        songJson.put(StringCipher.decrypt(""), queueItem.sourceKey);
                        songJson.put(StringCipher.decrypt(""), queueItem.sourceType);
                        songJson.put(StringCipher.decrypt(""), queueItem.downloaded);
                        songJson.put(StringCipher.decrypt(""), queueItem.albumId);
                        songJson.put(StringCipher.decrypt(""), queueItem.albumName);
                        songs.put(songJson);
                    }
                    json.put(StringCipher.decrypt(""), songs);
                }
                array.put(json);
            }
            // Below API 30, the JSON goes straight into a directory under the external storage
            // root, created if missing. From API 30, it is first written to the app's own
            // Downloads directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // path where the backup json is stored
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator
                        + StringCipher.decrypt(""));

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileWriter writer = new FileWriter(dir.getPath() + File.separator + MyApp.appContext.getPackageName() + StringCipher.decrypt(""));
                try {
                    writer.write(array.toString());
                    writer.flush();
                } finally {
                    writer.close();
                }
                StringCipher.decrypt("");
            } else {
                String path = MyApp.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()
                        + File.separator + MyApp.appContext.getPackageName() + StringCipher.decrypt("");
                FileWriter writer = new FileWriter(path);
                try {
                    writer.write(array.toString());
                    writer.flush();
                } finally {
                    writer.close();
                }

                //backup
                BufferedInputStream in = null;
                OutputStream out = null;
                try {
                    // Rows in MediaStore Downloads that match the decoded selection and the
                    // package-based file name are deleted first, before a fresh row is inserted
                    // for this export.
                    MyApp.appContext.getContentResolver().delete(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            StringCipher.decrypt(""),
                            new String[]{MyApp.appContext.getPackageName() + StringCipher.decrypt("")}
                    );
                    ContentValues values = new ContentValues();
                    values.put(StringCipher.decrypt(""), MyApp.appContext.getPackageName() + StringCipher.decrypt(""));
                    values.put(StringCipher.decrypt(""), System.currentTimeMillis());
                    // The new row's stream is filled by copying the private file in 1024-byte
                    // chunks. When openOutputStream returns null, nothing is copied.
                    Uri destUri = MyApp.appContext.getContentResolver().insert(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    in = new BufferedInputStream(new FileInputStream(new File(path)));
                    out = MyApp.appContext.getContentResolver().openOutputStream(destUri);
                    if (out != null) {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        StringCipher.decrypt("");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without importing when the path does not exist. Otherwise it returns true once
     * importPlaylists completes, and any read or parse error is thrown to the caller.
     */
    public static boolean importFromFile(String path) throws Throwable {
        File file = new File(path);

        if (!file.exists())
            return false;
        FileReader fileReader = new FileReader(path);
        BufferedReader reader = new BufferedReader(fileReader);
        StringBuilder buffer = new StringBuilder();
        try {
            // readLine drops line terminators, so lines are joined with no separator before
            // parsing. For JSON on a single line, as array.toString() writes it, this is the whole
            // text.
            while (reader.ready()) {
                buffer.append(reader.readLine());
            }
        } finally {
            reader.close();
            fileReader.close();
        }
        importPlaylists(buffer.toString());

        return true;
    }
}
