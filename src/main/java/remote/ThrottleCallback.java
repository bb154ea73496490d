package remote;

import com.androidnetworking.interfaces.StringRequestListener;

// Listener of MainActivity's throttled GET: a failed request is not counted, so the next start retries it.
public class ThrottleCallback implements StringRequestListener {
    public final SyncThrottle throttle;

    public ThrottleCallback(SyncThrottle throttle) {
        this.throttle = throttle;
    }

    // The request only has to reach the server; its body is not used.
    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(Exception error) {
        synchronized (throttle) {
            SyncThrottle.lastRequestTime = 0;
        }
    }
}
