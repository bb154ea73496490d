// Stand-in for the StarrySky music library (com.lzx.starrysky): the StarrySky object. MyApp fills
// in its config, application and connection, then binds; with() gives the player control.
package com.lzx.starrysky;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import com.lzx.basecode.MainLooper;
import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    /** The instance MyApp binds through. */
    public static final StarrySky INSTANCE = new StarrySky();
    /** Bound. */
    public static boolean isBindService;
    public static StarrySkyConfig config;
    public static Application globalContext;
    /** Told when the player is ready. */
    public static ServiceConnection connection;

    private static PlayerControl player;

    /** The player control. */
    public static synchronized PlayerControl with() {
        if (player == null) {
            player = new PlayerControl();
        }
        return player;
    }

    /** The player runs in this process, so it is ready at once; the connection hears so on the main thread. */
    public void bindService() {
        with();
        isBindService = true;
        if (connection != null) {
            new MainLooper().post(new Runnable() {
                @Override
                public void run() {
                    connection.onServiceConnected(new ComponentName(globalContext, StarrySky.class), new Binder());
                }
            });
        }
    }
}
