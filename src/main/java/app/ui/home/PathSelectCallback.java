/*
 * ChooserDialog callback that records a chosen folder. For a readable, writable folder it posts a
 * BackupWriter for that path to the background handler, saves the path in PrefsManager under a key
 * produced by StringCipher.decrypt, and shows it in the fragment's title text; otherwise it only
 * shows toast R.string.b6.
 */
package app.ui.home;

import com.downloademp4.run.musicmp3.music.R;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.util.ThreadUtils;
import app.player.BackupWriter;
import app.player.MusicUtils;
import app.player.PrefsManager;

import java.io.File;

public class PathSelectCallback implements ChooserDialog.Result {
    public final FolderPickerFragment owner;

    @Override
    public void onChoosePath(String filePath, File file) {
        if (file.canRead() && file.canWrite()) {
            // The BackupWriter runs off the main thread; the preference and the label below are
            // updated at once without waiting for it to finish.
            ThreadUtils.getBackgroundHandler().post(new BackupWriter(filePath));
            PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), filePath);
            owner.binding.titleText.setText(filePath);
            return;
        }
        MusicUtils.showToastRes(R.string.b6);
    }

    public PathSelectCallback(FolderPickerFragment folderPickerFragment) {
        this.owner = folderPickerFragment;
    }
}
