// Stand-in for the StarrySky music library (com.lzx.starrysky): InterceptorCallback.
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

public interface InterceptorCallback {

    /** Go on to the next interceptor, then play the song. */
    void onContinue(SongInfo songInfo);

    /** Don't play the song. */
    void onInterrupt(Throwable reason);
}
