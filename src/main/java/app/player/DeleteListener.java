/*
 * Dialog callback that deletes a local audio file after the user confirms. On a worker thread it
 * removes a companion file derived from the path, deletes the audio file, and removes its song
 * records and, on Android 10+, its MediaStore row. Back on the main thread it asks the media
 * scanner to rescan the path, and on scan completion shows a toast and posts three EventBus
 * refresh events. If the file is already absent, it only posts a list refresh.
 */
package app.player;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.ad.StringCipher;
import app.event.DataChangedEvent;
import app.event.ListRefreshEvent;
import app.event.PlaylistChangedEvent;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.util.ThreadUtils;

import java.io.File;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * 删除
 **/
public class DeleteListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Absolute path of the file to delete. An empty or null value makes the click only dismiss the
     * dialog.
     */
    public final String filePath;
    /**
     * Passed to MusicUtils.deleteSongRecords to remove stored records for this song.
     */
    public final String title;

    public DeleteListener(String filePath, String title) {
        this.filePath = filePath;
        this.title = title;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog closes before any file work starts, so the user sees no progress while the
        // deletion runs.
        dialog.dismiss();
        if (!TextUtils.isEmpty(filePath)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Builds the lrc path by removing two substrings from filePath and
                        // appending a suffix. A failure here is printed and does not stop the
                        // audio file's deletion below.
                        File lrc = new File(filePath.replace(StringCipher.decrypt(""), "")
                                .replace(StringCipher.decrypt(""), "") + StringCipher.decrypt(""));
                        if (lrc.exists()) {
                            lrc.delete();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    final File file = new File(filePath);
                    if (file.exists()) {
                        // Records, MediaStore and listeners are updated only when delete() reports
                        // success. Otherwise an error toast is shown and nothing else changes.
                        if (file.delete()) {
                            MusicUtils.deleteSongRecords(MyApp.appContext, title);
                            // On Android 10 (Q) and later, the MediaStore row is deleted directly
                            // with filePath as the selection argument. Earlier versions rely only
                            // on the rescan below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    MyApp.appContext.getContentResolver().delete(
                                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                            StringCipher.decrypt(""), new String[]{filePath});
                                    StringCipher.decrypt("");
                                    StringCipher.decrypt("");
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            // The scan is started from the main thread. Its completion callback
                            // shows the toast, so UI feedback waits for the scanner, not for the
                            // delete itself.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    MediaScannerConnection.scanFile(MyApp.appContext, new String[]{file.getAbsolutePath()}, new String[]{StringCipher.decrypt("")}, new MediaScannerConnection.MediaScannerConnectionClient() {

                                        @Override
                                        public void onMediaScannerConnected() {

                                        }

                                        public void onScanCompleted(String path, Uri uri) {
                                            // All three events are posted in order so that list,
                                            // playlist and general data observers each refresh
                                            // after the file is gone.
                                            MusicUtils.showToast(MyApp.appContext.getString(R.string.o6));
                                            EventBus.getDefault().post(new ListRefreshEvent());
                                            EventBus.getDefault().post(new PlaylistChangedEvent());
                                            EventBus.getDefault().post(new DataChangedEvent());
                                        }
                                    });
                                }
                            });
                        } else {
                            MusicUtils.showToast(MyApp.appContext.getString(R.string.eu));
                        }
                    } else {
                        // A file that no longer exists is treated as already deleted, so lists are
                        // just refreshed and no toast is shown.
                        EventBus.getDefault().post(new ListRefreshEvent());
                    }
                }
            });
        }
    }
}
