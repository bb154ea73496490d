// Stand-in for StarrySky's basecode (com.lzx.basecode): MainLooper, a handler on the main thread.
// The player hands it to each interceptor.
package com.lzx.basecode;

import android.os.Handler;
import android.os.Looper;

public class MainLooper extends Handler {

    public MainLooper() {
        super(Looper.getMainLooper());
    }
}
