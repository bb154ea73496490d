// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): StarrySkyInterceptor, run off the
// main thread before a song plays; it must end by calling the callback's a (go on) or b (stop).
package f.y.b.k;

import com.lzx.starrysky.SongInfo;

public interface e_2 {

    void a(SongInfo songInfo, f.y.a.e_2 mainLooper, c callback);
}
