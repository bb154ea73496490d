// Stand-in for StarrySky's basecode (com.lzx.basecode, shrunk to f.y.a): the holder of the application context.
package f.y.a;

import android.content.Context;

public class c {

    /** The application context the player works in; MyApp sets it. */
    public static Context b;
}
