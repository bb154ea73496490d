// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): the StarrySky object. MyApp fills
// in its config, application and connection, then binds; with() (d()) gives the player control.
package f.y.b;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;

public class e_2 {

    /** The instance MyApp binds through. */
    public static final e_2 a = new e_2();
    /** Bound. */
    public static boolean b;
    public static f_2 c;
    public static Application d;
    /** Told when the player is ready. */
    public static ServiceConnection e;

    private static f.y.b.h.a_2 player;

    /** with(): the player control. */
    public static synchronized f.y.b.h.a_2 d() {
        if (player == null) {
            player = new f.y.b.h.a_2();
        }
        return player;
    }

    /** bindService: the player runs in this process, so it is ready at once; the connection hears so on the main thread. */
    public void b() {
        d();
        b = true;
        if (e != null) {
            new f.y.a.e_2().post(new Runnable() {
                @Override
                public void run() {
                    e.onServiceConnected(new ComponentName(d, e_2.class), new Binder());
                }
            });
        }
    }
}
