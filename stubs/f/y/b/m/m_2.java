// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): PlaybackStage, the event that
// OnPlayerEventListener (f.y.b.c) receives.
package f.y.b.m;

import com.lzx.starrysky.SongInfo;

public class m_2 {

    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    /** The queue played to its end. */
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    /** The song the stage is about. */
    public final SongInfo a;
    /** The stage, one of the names above. */
    public final String c;

    public m_2(SongInfo songInfo, String stage) {
        a = songInfo;
        c = stage;
    }
}
