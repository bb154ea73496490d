// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): the per-event player listener
// that a screen registers through with().k().e(owner, listener).
package f.y.b;

import com.lzx.starrysky.SongInfo;

public interface a_2 {

    /** Playback stopped. */
    void b();

    /** Playback failed. */
    void c(int errorCode, String message);

    /** The queue played to its end; the song is the last one played. */
    void d(SongInfo songInfo);

    /** Playback paused. */
    void e();

    /** Playback started or resumed. */
    void f();

    /** Buffering. */
    void g();
}
