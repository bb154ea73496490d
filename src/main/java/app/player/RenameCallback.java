/*
 * Renames an audio file to the name typed into a material dialog, keeping its directory and its
 * extension. It then renames a companion file that shares the old base name and updates the title
 * and path columns of the song's row in a content provider. The constructor captures the file, its
 * extension, its old base name and the song, and onInput does all the work in one pass. Toasts
 * report whether the rename succeeded.
 */
package app.player;

import android.content.ContentValues;
import android.text.TextUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.PlaylistProjection;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

//对文件重新命名
public class RenameCallback implements MaterialDialog.InputCallback {
    public final SongInfo songInfo;
    public final File file;
    public final String originalName;
    public final String extension;

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        final String newName = input.toString().trim();
        File destFile;
        // Blank or whitespace-only input returns early, so the file is left unchanged and no toast
        // is shown.
        if (TextUtils.isEmpty(newName)) {
            return;
        }
        // The stored extension is always appended, so the user never edits it: for
        // "/music/song.mp3" with extension ".mp3", typing "song2" targets "/music/song2.mp3".
        destFile = new File(file.getParent() + File.separator + newName + extension);
        // An existing target is never overwritten; only a toast is shown and nothing else changes.
        if (destFile.exists()) {
            MusicUtils.showToastRes(R.string.ey);
        } else {
            if (file.renameTo(destFile)) {
                MusicUtils.showToastRes(R.string.nf);
                try {
                    // The companion file is renamed only if it exists, and any failure here is
                    // caught so that the provider update below still runs.
                    File lyricsFile = new File(file.getParent() + File.separator + originalName + StringCipher.decrypt(""));
                    if (lyricsFile.exists() && lyricsFile.renameTo(new File(file.getParent() + File.separator + newName + StringCipher.decrypt("")))) {
                        String oldMediaKey = StringCipher.decrypt("");
                        String newMediaKey = StringCipher.decrypt("");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String title = newName;
                // The title keeps the text before the last separator; pos > 0 keeps a name that
                // starts with the separator whole. With the separator at index 5, the title is the
                // first five characters.
                int pos = newName.lastIndexOf(StringCipher.decrypt(""));
                if (pos > 0) {
                    title = newName.substring(0, pos);
                }
                String path = destFile.getPath();
                // The row is selected by the song's id as the only selection argument, and update
                // failures are swallowed, so the file can end up renamed while the stored path
                // still points to the old name.
                String id = songInfo.songId;
                try {
                    ContentValues values = new ContentValues(2);
                    values.put(StringCipher.decrypt(""), title);
                    values.put(StringCipher.decrypt(""), path);
                    MyApp.appContext.getContentResolver()
                            .update(PlaylistProjection.contentUri, values, StringCipher.decrypt(""), new String[]{id});
                } catch (Throwable e) {
                    e.getMessage();
                }
            } else {
                // renameTo returned false, so the file keeps its old name and nothing else is
                // touched.
                MusicUtils.showToastRes(R.string.ne);
            }
        }
    }

    public RenameCallback(File file, String extension, String originalName, SongInfo songInfo) {
        this.file = file;
        this.extension = extension;
        this.originalName = originalName;
        this.songInfo = songInfo;
    }
}
