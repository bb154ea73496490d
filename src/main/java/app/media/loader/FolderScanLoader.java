/*
 * Lists the direct children of one directory that are subfolders or audio files. It keeps only
 * those for which a song query by path returns results, storing the songs and their count in a
 * FolderInfo. Results are sorted folders-first by FileEntryComparator. Without the permission, or
 * with a null directory, the list comes back empty; when the directory cannot be listed the result
 * is null. Any exception is printed, and the entries gathered so far are returned.
 */
package app.media.loader;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import androidx.core.content.ContextCompat;

import app.ad.StringCipher;
import app.model.FolderInfo;
import app.player.MusicUtils;
import app.player.ResultLoader;
import app.player.AudioExtensions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderScanLoader extends ResultLoader {

    /**
     * The scan covers only this folder's immediate entries, not its subtree.
     */
    public File directory;
    public static final String TAG = StringCipher.decrypt("");

    public FolderScanLoader(Context context, File directory) {
        super(context);
        this.directory = directory;
    }


    @Override
    public Object loadInBackground() {
        List<FolderInfo> list = new ArrayList<>();

        try {
            if (ContextCompat.checkSelfPermission(getContext(), StringCipher.decrypt("")) == PackageManager.PERMISSION_GRANTED) {

                // The filter admits readable, non-hidden directories and files ending in one of
                // the known audio extensions.
                AudioFileFilter audioFilter = new AudioFileFilter(AudioExtensions.extensions);
                if (directory != null) {
                    File[] fileArray = directory.listFiles(audioFilter);

                    if (fileArray == null) {
                        return null;
                    }

                    for (File file : fileArray) {
                        // Files and folders alike are kept only when the song query for their
                        // absolute path returns at least one result.
                        List<SongInfo> songs = MusicUtils.querySongsByPath(MyApp.appContext,file.getAbsolutePath());
                        if(songs!=null&&songs.size()>0){
                            StringCipher.decrypt("");
                            file.getAbsolutePath();
                            StringCipher.decrypt("");
                            songs.size();
                            FolderInfo item = new FolderInfo();
                            item.file = file;
                            item.songCount=songs.size();
                            item.songs=songs;
                            list.add(item);

                        }
                    }
                }
                // Sorting runs only after every child was queried. An exception earlier skips it,
                // and the partial list is returned unsorted.
                Collections.sort(list, new FileEntryComparator(this));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return list;
    }


    public class AudioFileFilter implements FilenameFilter {
        public String[] extensions;

        public AudioFileFilter(String[] extensions) {
            this.extensions = extensions;
        }

        @Override
        public boolean accept(File dir, String name) {
            try {
                File f = new File(dir, name);
                // Hidden or unreadable entries are refused before any name check.
                if (f.isHidden() || !f.canRead()) {
                    return false;
                }
                // Entries with one fixed name, or starting with a fixed prefix, are also refused.
                if (f.getName().equals(StringCipher.decrypt(""))
                        || f.getName().startsWith(StringCipher.decrypt(""))) {
                    return false;
                }
                // Directories pass regardless of extension, so they can appear as subfolders.
                if (f.isDirectory()) {
                    return true;

                }
                if (f.isFile() && f.exists()) {
                    for (String extension : extensions) {
                        // The match is a case-sensitive suffix test on the full path. If the list
                        // holds lower-case extensions, an upper-case file name does not match.
                        if (f.getAbsolutePath().endsWith(extension)) {
                            return true;
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
            return false;
        }
    }
}
