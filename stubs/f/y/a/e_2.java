// Stand-in for StarrySky's basecode (com.lzx.basecode, shrunk to f.y.a): MainLooper, a handler on the main thread.
// The player hands it to each interceptor.
package f.y.a;

import android.os.Handler;
import android.os.Looper;

public class e_2 extends Handler {

    public e_2() {
        super(Looper.getMainLooper());
    }
}
