/*
 * Rebuilds a cache budget's index on a background thread. It lists the cache directory, sums file
 * sizes and counts, and records each file's last-modified time in the budget's timestamp map.
 */
package ads.cache;

import java.io.File;

public class IndexLoader implements Runnable {
    public final DiskCache.CacheBudget budget;

    public IndexLoader(DiskCache.CacheBudget budget) {
        this.budget = budget;
    }

    @Override
    public void run() {
        int totalBytes = 0;
        int fileCount = 0;
        File[] files = budget.dir.listFiles();
        if (files != null) {
            for (File file : files) {
                totalBytes += file.length();
                fileCount++;
                budget.modTimes.put(file, file.lastModified());
            }
            // Totals are set, not added, so values tracked before the scan ends are replaced. A
            // null listing leaves the totals untouched.
            budget.totalBytes.set(totalBytes);
            budget.fileCount.set(fileCount);
        }
    }
}
