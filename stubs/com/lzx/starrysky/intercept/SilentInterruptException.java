// Stand-in for the StarrySky music library (com.lzx.starrysky): the reason an interceptor gives
// when it stops a song on purpose; the player then stays quiet (no ERROR stage).
package com.lzx.starrysky.intercept;

public class SilentInterruptException extends Exception {

    public SilentInterruptException() {
        super("interrupted");
    }
}
