package app.data;

import static org.junit.Assert.assertNull;

import com.solrira.homemp3.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.cache.DiskCache;
import app.ad.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class SongSearchRepositoryTest {

    @Test
    public void cachedUrlThatThePlayerNoLongerHoldsIsDropped() {
        String key = "song1" + StringCipher.decrypt(""); // the key resolveSongUrl caches a song's url under
        DiskCache.open(MyApp.appContext).write(key, "http://127.0.0.1/song1.mp3");
        // The player's media cache says it does not hold the url (this build's player keeps no cache)
        f.y.b.e_2.c.cache.checker = url -> false;
        try {
            SongSearchRepository.resolveSongUrl("song1", false);
        } catch (Throwable stopsAtHiddenStreamHost) {
            // resolving afresh stops at the hidden stream host
        }
        assertNull(DiskCache.open(MyApp.appContext).read(key));
    }
}
