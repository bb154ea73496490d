/*
 * Builds the list of song groups returned by this loader in one background pass. User playlists
 * (mode 4) come first, then recent songs (mode 2), then saved songs read from the provider (mode
 * 3). Stored playlists are exported to a backup. When none exist, a one-time import from backup
 * files on external storage is tried; on later empty loads the backup is deleted instead. Recent
 * and saved groups are added only when non-empty, and the returned list is never null.
 */
package app.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.SavedSongProjection;
import app.data.store.UserPlaylistDao;
import app.data.store.MediaHelper;
import app.model.SongGroup;
import app.player.PlaylistBackup;
import app.player.PrefsManager;
import app.player.ResultLoader;
import app.player.ExportPlaylistsTask;

import app.player.MusicUtils;

import app.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 本地和收藏的歌曲列表
public class AllSongsLoader extends ResultLoader {

    public PlaylistSongsLoader playlistSongsLoader;

    public AllSongsLoader(Context context) {
        super(context);
        playlistSongsLoader = new PlaylistSongsLoader(context);
        new LocalSongLoader(context);
    }

    @Override
    public Object loadInBackground() {
        List list = new ArrayList();
        //播放列表
        final ArrayList<SongGroup> arrayList = UserPlaylistDao.queryAll();
        if (arrayList != null && arrayList.size() > 0) {
            for (SongGroup q : arrayList) {
                playlistSongsLoader.playlistId = q.id;
                q.songs = MusicUtils.getPlaylistSongs(q.id);
                q.mode = 4;
                list.add(q);
            }
            // Every backup branch below holds the PlaylistBackup class lock. On the main thread
            // the export is only posted to the background handler; on any other thread it runs
            // inline while the lock is held.
            synchronized (PlaylistBackup.class) {
                //在主线程时通过 Handler 投递任务
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    ThreadUtils.getBackgroundHandler().post(new ExportPlaylistsTask(arrayList));
                } else {
                    PlaylistBackup.exportPlaylists(arrayList);
                }
            }

        } else {
            //收藏为空的时候，检测一次外部存储中的备份文件
            PrefsManager.Prefs prefs = PrefsManager.getInstance(MyApp.appContext);
            String checkedKey = StringCipher.decrypt("");
            // Runs only while the preference read here is false or unset. A Boolean preference is
            // written as true before any file work, not after the import attempt.
            if (!prefs.prefs.getBoolean(checkedKey, false)) {
                PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), Boolean.TRUE);
                synchronized (PlaylistBackup.class) {

                    try {
                        // From API 30 (Build.VERSION_CODES.R) on, the external-storage scan is
                        // skipped, so nothing is imported there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // 不执行外部存储检测

                        } else {
                            String path = Environment.getExternalStorageDirectory() + File.separator + StringCipher.decrypt("");
                            File root = new File(path);

                            if (root.exists()) {

                                // listFiles returns null when the path cannot be listed as a
                                // directory, hence the check. Each file whose name contains a
                                // fixed substring is imported by its path.
                                File[] files = root.listFiles();
                                if (files != null) {
                                    for (File f : files) {

                                        if (f.getName().contains(StringCipher.decrypt(""))) {
                                            StringCipher.decrypt("");
                                            f.getPath();
                                            PlaylistBackup.importFromFile(f.getPath());
                                        }

                                    }
                                }
                            }

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                // The store is queried again so playlists just imported show up in this same
                // result with mode 4. A null result adds nothing.
                final ArrayList<SongGroup> temp = UserPlaylistDao.queryAll();
                if (temp != null) {
                    for (SongGroup q : temp) {
                        q.songs = MusicUtils.getPlaylistSongs(q.id);
                        q.mode = 4;
                        list.add(q);

                    }
                }
            } else {
                // Reached when no playlists exist and the preference is already true: the backup
                // on shared storage is removed.
                synchronized (PlaylistBackup.class) {

                    // 清除备份
                    try {
                        StringCipher.decrypt("");
                        // On API 30 and up, MediaStore Downloads rows matching a selection whose
                        // argument is the package name plus a suffix are deleted through the
                        // content resolver. Below that, a path built from the package name is
                        // removed with File.delete, which removes only a file or an empty
                        // directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            //清除已经备份的收藏
                            MyApp.appContext.getContentResolver().delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, StringCipher.decrypt(""), new String[]{MyApp.appContext.getPackageName() + StringCipher.decrypt("")});
                        } else {
                            String path = (Environment.getExternalStorageDirectory() + File.separator + StringCipher.decrypt("")
                                    + File.separator
                                    +
                                    MyApp.appContext.getPackageName() + StringCipher.decrypt(""));
                            File root = new File(path);
                            if (root.exists()) {

                                root.delete();

                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }


        }
        // Recent songs form a mode 2 group.
        List<SongInfo> localSongs = MediaHelper.getRecentSongs();
        if (localSongs != null && localSongs.size() > 0) {
            SongGroup tempItem = new SongGroup();
            tempItem.mode = 2;
            tempItem.name = MyApp.appContext.getString(R.string.n9);
            tempItem.songs = localSongs;
            list.add(tempItem);
        }
        List<SongInfo> artistss = null;
        Cursor cursor = MyApp.appContext.getContentResolver().query(SavedSongProjection.contentUri, null, null, null, StringCipher.decrypt(""));
        if (cursor != null && cursor.getCount() > 0) {
            artistss = new ArrayList<>();
            while (cursor.moveToNext()) {
                SongInfo si = new SongInfo();

                // Two integer columns are read as booleans by comparing them to 1. The second
                // becomes downloaded; the first decides whether the path column is copied into the
                // song Url.
                boolean isOyl = (cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))) == 1);
                boolean hasMP3Tag = (cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))) == 1);
                si.downloaded = hasMP3Tag;
                si.setSongId(
                        cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                // 标记为1时设置路径
                if (isOyl) {
                    si.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                }
                si.setSourceType(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setSourceKey(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                si.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                // Rows with the first flag set are kept only if their path is non-empty and the
                // file still exists; rows without it are always kept. For example, flag 1 with a
                // deleted file is dropped, while flag 0 with no path is kept.
                if (!TextUtils.isEmpty(si.songUrl) && new File(si.songUrl).exists() || !isOyl) {
                    artistss.add(si);
                }
            }

            // The cursor is closed on both the filled and the empty branch.
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        // Saved songs become the last group, mode 3, added only when at least one row passed the
        // file check.
        if (artistss != null && artistss.size() > 0) {
            SongGroup tempItem = new SongGroup();
            tempItem.mode = 3;
            tempItem.name = MyApp.appContext.getString(R.string.ev);
            tempItem.songs = artistss;
            list.add(tempItem);
        }
        return list;
    }

}
