// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): InterceptorCallback.
package f.y.b.k;

import com.lzx.starrysky.SongInfo;

public interface c {

    /** Go on to the next interceptor, then play the song. */
    void a(SongInfo songInfo);

    /** Don't play the song. */
    void b(Throwable reason);
}
