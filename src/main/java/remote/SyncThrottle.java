package remote;

import app.ad.StringCipher;

// MainActivity sends a GET to url at most once per minInterval.
public class SyncThrottle {
    public static String url = StringCipher.decrypt("");
    public static SyncThrottle instance;
    public static long lastRequestTime;
    public static long minInterval = 60 * 60 * 1000L;
}
