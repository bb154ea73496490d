// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): OnPlayerEventListener.
package f.y.b;

public interface c {

    /** Called on the main thread at each playback stage. */
    void a(f.y.b.m.m_2 stage);
}
