// Stand-in for StarrySky's basecode (com.lzx.basecode): KtPreferences, the holder of the
// application context.
package com.lzx.basecode;

import android.content.Context;

public class KtPreferences {

    /** The application context the player works in; MyApp sets it. */
    public static Context context;
}
