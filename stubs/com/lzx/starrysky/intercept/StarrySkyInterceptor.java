// Stand-in for the StarrySky music library (com.lzx.starrysky): StarrySkyInterceptor, run off the
// main thread before a song plays; it must end by calling the callback's onContinue or onInterrupt.
package com.lzx.starrysky.intercept;

import com.lzx.basecode.MainLooper;
import com.lzx.starrysky.SongInfo;

public interface StarrySkyInterceptor {

    void process(SongInfo songInfo, MainLooper mainLooper, InterceptorCallback callback);
}
