/*
 * Scans a folder under external storage for files whose names contain a fixed substring and feeds
 * their text to a lyric display. Each file is read in full, and files whose text has the same hash
 * as one already seen are skipped. Each remaining non-empty text is shown, unless it equals the
 * target's current lyric; then the display is marked sameLyric and shown the current lyric again.
 * The method is synchronized, so concurrent scans run one after another.
 */
package app.player;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import app.ad.StringCipher;
import app.task.LyricScanTarget;
import app.task.LyricDisplay;
import androidx.collection.SparseArrayCompat;

public class LocalFileScanner {
    public static final String directoryName = StringCipher.decrypt("");
    /**
     * Returns true once at least one distinct non-empty file was passed to the display; a missing
     * folder, an unreadable listing or any thrown error yields false, unless something was already
     * shown.
     */
    public static synchronized boolean scanLyricFiles(ScanTarget target) {
        boolean result = false;

        try {
            File local = new File(Environment.getExternalStorageDirectory()+File.separator+StringCipher.decrypt(""));
            if (local.exists()) {

                File[] files = local.listFiles();
                if (files == null) {
                    return false;
                }

                // Keyed by String.hashCode, so files with identical text are shown only once per
                // scan.
                SparseArrayCompat<String> seen = new SparseArrayCompat<>();

                for (File file : files) {
                    if (file.getName().contains(StringCipher.decrypt(""))) {
                        String content = readFileText(file.getPath());
                        int hashCode = content.hashCode();
                        if (seen.indexOfKey(hashCode) >= 0) {
                            StringCipher.decrypt("");
                        } else {
                            seen.put(hashCode, content);
                            if (!TextUtils.isEmpty(content)) {
                                // The target is cast to LyricScanTarget; any other ScanTarget
                                // throws ClassCastException, which the outer catch prints, ending
                                // the scan.
                                LyricScanTarget scanTarget = (LyricScanTarget) target;
                                if (!TextUtils.isEmpty(content) && !scanTarget.currentLyric.equals(content)) {
                                    scanTarget.display.showLyric(content);
                                } else {
                                    LyricDisplay display = scanTarget.display;
                                    display.sameLyric = true;
                                    display.showLyric(scanTarget.currentLyric);
                                }
                                result = true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns "" for a missing file; otherwise reads lines while the reader reports ready and
     * appends a newline after each, so a file holding the lines a and b gives "a\nb\n". Read
     * errors propagate to the caller.
     */
    public static String readFileText(String path) throws Throwable {

        File file = new File(path);
        if (!file.exists()) {
            return "";
        }

        FileReader reader = new FileReader(path);
        BufferedReader br = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();

        while (br.ready()) {
            sb.append(br.readLine());
            sb.append("\n");
        }

        br.close();
        reader.close();

        StringCipher.decrypt("");

        return sb.toString();
    }

    /**
     * Marker type with no members; scanLyricFiles expects LyricScanTarget instances.
     */
    public interface ScanTarget {
    }
}
