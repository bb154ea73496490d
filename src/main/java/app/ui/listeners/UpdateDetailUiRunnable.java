/*
 * Fills the detail screen from the DownloadRecord that LoadMusicRunnable stored in
 * activity.dataHolder and posted to the main thread. It splits the record's size into two labelled
 * parts, sets both progress levels and shows the primary progress as text.
 */
package app.ui.listeners;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MusicDetailActivity;

import app.ad.StringCipher;
import app.player.MusicUtils;

public class UpdateDetailUiRunnable implements Runnable {
    public final MusicDetailActivity activity;

    public UpdateDetailUiRunnable(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dataHolder == null) return;

        activity.emptyView.setVisibility(View.VISIBLE);
        activity.contentContainer.setVisibility(View.GONE);

        if (activity.dataHolder.sizeKb != 0) {
            // Example: sizeKb 900 gives part 300, so the first label formats 300 * 1024 bytes and
            // the second formats the remaining 600 * 1024.
            int part = activity.dataHolder.sizeKb / 3;
            activity.primaryText.setText(String.format(activity.getString(R.string.oa), MusicUtils.formatFileSize(part * 1024)));
            activity.tertiaryText.setText(String.format(activity.getString(R.string.ad), MusicUtils.formatFileSize((activity.dataHolder.sizeKb - part) * 1024)));
            activity.tertiaryText.setVisibility(View.VISIBLE);
        } else {
            activity.primaryText.setText(StringCipher.decrypt(""));
            activity.tertiaryText.setVisibility(View.GONE);
        }

        // Primary progress is one third of the downloaded fraction and secondary is the full
        // fraction: 600 of 1000 bytes gives 20 and 60.
        activity.progressBar.setProgress((int) (activity.dataHolder.downloadedBytes * 1.0f / 3.0f / activity.dataHolder.totalBytes * 1.0f * 100.0f));
        activity.progressBar.setSecondaryProgress((int) (activity.dataHolder.downloadedBytes * 1.0f / activity.dataHolder.totalBytes * 1.0f * 100.0f));
        activity.secondaryText.setText(activity.progressBar.getProgress() + StringCipher.decrypt(""));
    }
}
