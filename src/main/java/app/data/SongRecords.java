/*
 * Queues songs for download without duplicates and downloads them one at a time on a single
 * background thread, in the order add accepts them. A song's position in records becomes the index
 * of its DownloadRecord row. download saves that row as running, saves it again as bytes arrive,
 * and saves it finally as done or failed, then posts DataChangedEvent or DownloadErrorEvent. Bytes
 * go to a .part file that is renamed to the final .mp3 name only after the whole body is read.
 */
package app.data;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.store.DownloadRecordDao;
import app.data.store.SongProjection;
import app.event.DataChangedEvent;
import app.event.DownloadErrorEvent;
import app.model.DownloadRecord;
import app.player.MusicUtils;
import app.player.PlayerSettings;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The songs taken for download, in order. Each is downloaded into the music folder; its progress is kept in
 * SongProjection under its index here (the detail screen reads it).
 */
public class SongRecords {

    /**
     * Values stored in DownloadRecord.state by download.
     */
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    /**
     * A song's position here is its record's index, so entries must keep their places; access is
     * guarded by this list's own monitor.
     */
    public static final List<SongInfo> records = new ArrayList<>();
    /**
     * One worker thread, so downloads never overlap.
     */
    public static final ExecutorService downloader = Executors.newSingleThreadExecutor();

    /**
     * Matches by songId with TextUtils.equals, so two null ids count as equal; returns -1 when not
     * found.
     */
    public static int findIndex(SongInfo song) {
        synchronized (records) {
            for (int i = 0; i < records.size(); i++) {
                if (TextUtils.equals(records.get(i).songId, song.songId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Takes the song for download once; the download runs in the background.
    public static void add(final SongInfo song) {
        final int index;
        // The check and the append share one lock, so racing callers cannot queue the same song
        // twice; for example, the third song accepted gets index 2.
        synchronized (records) {
            if (findIndex(song) != -1) {
                return;
            }
            records.add(song);
            index = records.size() - 1;
        }
        downloader.execute(new Runnable() {
            @Override
            public void run() {
                download(song, index);
            }
        });
    }

    public static void download(SongInfo song, int index) {
        DownloadRecord record = new DownloadRecord();
        record.index = index;
        record.title = song.songName;
        record.artist = song.artist;
        record.album = song.albumId;
        record.cover = song.songCover;
        record.source = song.sourceType;
        // Falls back to songUrl when downloadUrl is null or empty.
        record.url = TextUtils.isEmpty(song.downloadUrl) ? song.songUrl : song.downloadUrl;
        File dir = new File(PlayerSettings.getMusicDir());
        // Characters barred from file names become underscores, for example "A/B: C" becomes "A_B_
        // C.mp3".
        File file = new File(dir, song.songName.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3");
        File partFile = new File(dir, file.getName() + ".part");
        record.path = file.getPath();
        record.state = STATE_RUNNING;
        // Saved before connecting, so the song shows as running during the request.
        saveRecord(record);
        try {
            dir.mkdirs();
            Response response = MusicUtils.httpClient.newCall(new Request.Builder().url(record.url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("download failed: HTTP " + response.code());
                }
                // contentLength is -1 when unknown, which gives totalBytes -1 and sizeKb 0 until
                // completion rewrites both; 5000000 bytes gives 4882 KB.
                record.totalBytes = response.body().contentLength();
                record.sizeKb = (int) (record.totalBytes / 1024);
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(partFile);
                try {
                    byte[] buffer = new byte[8192];
                    // Starting at 0 makes the first chunk save at once; after that, a save needs
                    // more than 500 ms since the last one.
                    long lastSave = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        record.downloadedBytes += n;
                        long now = System.currentTimeMillis();
                        if (now - lastSave > 500) {
                            lastSave = now;
                            saveRecord(record);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            // renameTo reports failure by returning false, so the failure is turned into an
            // exception to reach the failed path.
            if (!partFile.renameTo(file)) {
                throw new IllegalStateException("cannot write " + file);
            }
            record.totalBytes = record.downloadedBytes;
            record.sizeKb = (int) (record.downloadedBytes / 1024);
            record.downloaded = 1;
            record.state = STATE_DONE;
            saveRecord(record);
            song.setSongUrl(file.getPath());
            song.downloaded = true;
            MediaScannerConnection.scanFile(MyApp.appContext, new String[]{file.getPath()}, null, null);
            EventBus.getDefault().post(new DataChangedEvent());
        } catch (Throwable t) {
            t.printStackTrace();
            // Only the .part file is deleted; the same row is then saved with STATE_FAILED.
            partFile.delete();
            record.state = STATE_FAILED;
            saveRecord(record);
            EventBus.getDefault().post(new DownloadErrorEvent());
        }
    }

    // Replaces the record's SongProjection row.
    public static void saveRecord(DownloadRecord record) {
        // The class lock makes delete, fill and insert one step, because fillContentValues writes
        // the single shared ContentValues.
        synchronized (DownloadRecordDao.class) {
            try {
                // Deleting before inserting keeps one row per index.
                DownloadRecordDao.deleteById(record.index);
                DownloadRecordDao.fillContentValues(record);
                MyApp.appContext.getContentResolver().insert(SongProjection.contentUri, DownloadRecordDao.contentValues);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
