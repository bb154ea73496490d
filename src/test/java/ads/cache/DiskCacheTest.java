/*
 * Checks that a DiskCache limited to 10 bytes still finishes a write after an earlier read miss or
 * a delete. In the first test, "a" (5 bytes) is stored, and then "b" (6 bytes) brings the total to
 * 11 bytes, past the limit. In the second, "a" is deleted before "b" is written. Each final write
 * runs on its own thread and is checked both to end within 2 s and to be readable afterwards.
 */
package ads.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aKeyReadBeforeItWasWrittenDoesNotStallEvictionLater() throws Exception {
        DiskCache cache = openTenByteCache();
        assertEquals(null, cache.read("never written"));
        Thread.sleep(5);
        cache.write("a", "12345");
        Thread.sleep(5);
        assertWritesInTime(cache, "b", "123456");
    }

    @Test
    public void aDeletedKeyDoesNotStallEvictionLater() throws Exception {
        DiskCache cache = openTenByteCache();
        cache.write("a", "12345");
        cache.delete("a");
        Thread.sleep(5);
        assertWritesInTime(cache, "b", "123456");
    }

    private DiskCache openTenByteCache() throws InterruptedException {
        // The second argument is the 10-byte limit that the values in these tests are sized
        // against.
        DiskCache cache = new DiskCache(folder.getRoot(), 10, Integer.MAX_VALUE);
        Thread.sleep(200); // the directory's index is read on a thread of its own
        return cache;
    }

    // Past the byte limit the oldest entries are evicted; the write has to end.
    private static void assertWritesInTime(DiskCache cache, String key, String value) throws InterruptedException {
        Thread writer = new Thread(() -> cache.write(key, value));
        // Daemon, so a writer that never ends cannot keep the test JVM alive after the failed
        // assertion.
        writer.setDaemon(true);
        writer.start();
        // join with a timeout waits at most 2 s. A stalled write then shows as a live thread
        // instead of hanging the run.
        writer.join(2000);
        assertFalse(writer.isAlive());
        assertEquals(value, cache.read(key));
    }
}
