// Stand-in for the StarrySky music library (com.lzx.starrysky): PlaybackStage, the event that
// OnPlayerEventListener receives.
package com.lzx.starrysky.playback;

import com.lzx.starrysky.SongInfo;

public class PlaybackStage {

    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    /** Nothing playing: the queue played to its end. */
    public static final String IDEA = "IDEA";
    public static final String ERROR = "ERROR";

    /** The song the stage is about. */
    public final SongInfo songInfo;
    /** The stage, one of the names above. */
    public final String stage;

    public PlaybackStage(SongInfo songInfo, String stage) {
        this.songInfo = songInfo;
        this.stage = stage;
    }
}
