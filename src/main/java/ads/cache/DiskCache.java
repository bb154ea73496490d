/*
 * Keeps string values as files in a cache directory, one file per key, named by the key's hash
 * code. One instance per directory and process is shared through a static map. A nested budget
 * tracks total bytes, file count and last-use times, and evicts the least recently used file when
 * a new write would exceed a limit. A background index loader fills those totals from the files
 * already on disk. Reads refresh a file's timestamp, writes untrack then re-track the file, and
 * deletes untrack before removing it.
 */
package ads.cache;

import android.content.Context;
import android.os.Environment;
import android.os.Process;

import app.ad.StringCipher;

import com.solrira.homemp3.MyApp;

import app.player.MusicUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    public static Map<String, DiskCache> instances = new HashMap<>();
    public CacheBudget budget;

    public static DiskCache open(Context ctx) {
        File base = new File(ctx.getCacheDir(), StringCipher.decrypt(""));
        DiskCache dc = instances.get(base.getAbsoluteFile() + keyPrefix());
        if (dc == null) {
            // The size limit is 50,000,000 bytes, and the count is effectively unbounded.
            dc = new DiskCache(base, 5 * 10000000L, Integer.MAX_VALUE);
            instances.put(base.getAbsolutePath() + keyPrefix(), dc);
        }
        return dc;
    }

    public DiskCache(File base, long maxBytes, int maxCount) {

        // If the cache directory cannot be created, fall back to the app's external downloads
        // directory. If that is unavailable too, fall back to a path under the external storage
        // root.
        if (!base.exists()) base.mkdirs();
        if (!base.exists())
            base = MyApp.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "");
            if (!base.exists()) {
                base.mkdirs();
            }
        }
        budget = new CacheBudget(base, maxBytes, maxCount);
    }

    public String read(String key) {
        try {
            // Touching first marks the entry as recently used, so it is evicted last.
            File f = budget.touch(key);
            if (!f.exists()) return null;
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(f));
                String line = "";
                String ret = "";
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, so any line breaks in the stored value
                    // are lost.
                    ret += line;
                }
                if (!MusicUtils.shouldDiscard(ret)) {
                    // strip the header that precedes the first space
                    if (ret != null && MusicUtils.hasHeader(ret.getBytes())) {
                        int divider = ret.indexOf(' ');
                        ret = ret.substring(divider + 1, ret.length());
                    }
                    return ret;
                } else {
                    // Entries the shouldDiscard check rejects are removed from disk and from the
                    // budget, and the caller gets null.
                    delete(key);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void write(String key, String value) {
        try {
            File f = budget.fileFor(key);
            // Untracking before overwriting takes the old file's size and count off the totals.
            // Without it, the new size would be added on top and the totals would drift upward.
            budget.untrack(f);
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(f), 1024);
                writer.write(value);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs in finally, so the file is tracked again even if writing failed part-way.
                CacheBudget.track(budget, f);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void writeWithTimestamp(String key, String value, int code) {
        String stamp = System.currentTimeMillis()+"";
        // pad the timestamp to 13 characters
        for (; stamp.length() < 13; stamp = "" + stamp);
        // Stored as timestamp, separator, code, a space, then the value. The space after the code
        // is the first space that read strips up to when it detects a header.
        write(key, stamp + StringCipher.decrypt("") + code + " " + value);
    }

    public boolean delete(String key) {
        File f = budget.fileFor(key);
        budget.untrack(f);
        // Returns false if no file existed for the key.
        return f.delete();
    }

    public static String keyPrefix() {
        // The process id makes the instance map key differ per process.
        return StringCipher.decrypt("") + Process.myPid();
    }

    public static class CacheBudget {
        public final long maxBytes;
        public final int maxCount;
        public final AtomicLong totalBytes;
        public final AtomicInteger fileCount;
        public File dir;
        /**
         * Maps each tracked file to its last-use time in milliseconds. Eviction scans it for the
         * smallest time.
         */
        public final Map<File, Long> modTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        public CacheBudget(File dir, long maxBytes, int maxCount) {
            this.dir = dir;
            this.maxBytes = maxBytes;
            this.maxCount = maxCount;
            this.totalBytes = new AtomicLong();
            this.fileCount = new AtomicInteger();
            // The index scan runs concurrently, so the totals may read zero until it finishes.
            new Thread(new IndexLoader(this)).start();
        }

        // Registers a written file, evicting the oldest files until both the count and size limits hold.
        public static void track(CacheBudget budget, File file) {
            while (true) {
                // First enforce the count limit, evicting one file per pass until one more file
                // fits.
                int curCount = budget.fileCount.get();
                int newCount = curCount + 1;
                if (newCount <= budget.maxCount) {
                    break;
                }
                long delta = budget.evictOldest();
                budget.totalBytes.addAndGet(-delta);
                budget.fileCount.addAndGet(-1);
            }
            budget.fileCount.addAndGet(1);

            long curLoad = budget.totalBytes.get();
            long newLoad = curLoad + file.length();
            // Example: a limit of 100, a total of 90 and a file of 30 give 120. Evicting a 25-byte
            // file leaves 65, and 65 + 30 = 95 stops the loop. The total then becomes 95.
            while (newLoad > budget.maxBytes) {
                long delta = budget.evictOldest();
                long newTotal = budget.totalBytes.addAndGet(-delta);

                curLoad = newTotal;
                newLoad = curLoad + file.length();
            }
            budget.totalBytes.addAndGet(file.length());
            Long newTS = System.currentTimeMillis();
            file.setLastModified(newTS);
            budget.modTimes.put(file, newTS);
        }

        // Deletes the least recently used file and returns its size.
        public final long evictOldest() {
            if (modTimes.isEmpty()) {
                return 0L;
            }
            Set<Map.Entry<File, Long>> entries = modTimes.entrySet();
            File min = null;
            Long lastModMin = null;
            // Iterating a synchronized map's entry set must hold the map's lock by hand.
            synchronized (modTimes) {
                for (Map.Entry<File, Long> item : entries) {
                    if (min == null) {
                        min = item.getKey();
                        lastModMin = item.getValue();
                        continue;
                    }

                    Long lastModified = item.getValue();
                    if (lastModified < lastModMin) {
                        lastModMin = lastModified;
                        min = item.getKey();
                    }
                }
            }

            long minLen = min.length();
            if (min.delete()) {
                modTimes.remove(min);
            }
            return minLen;
        }

        public final File touch(String fn) {
            File file = fileFor(fn);
            Long newTS;
            newTS = System.currentTimeMillis();
            file.setLastModified(newTS);
            // The timestamp is set even on a missing file, but only existing files are recorded.
            // So a read of an absent key does not enter the index.
            if (file.exists()) modTimes.put(file, newTS);
            return file;
        }

        // Forgets a tracked file: drops its entry and takes its size and count off the totals.
        public final void untrack(File file) {
            // Totals change only if the file was tracked, so untracking twice does not subtract
            // twice.
            if (modTimes.remove(file) != null) {
                totalBytes.addAndGet(-file.length());
                fileCount.addAndGet(-1);
            }
        }

        public final File fileFor(String fn) {
            // Keys with equal hash codes share one file.
            return new File(dir, "" + fn.hashCode());
        }
    }
}
