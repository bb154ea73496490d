// Stand-in for the StarrySky music library (com.lzx.starrysky): the per-event player listener
// that a screen registers through
// with().playbackState().observe(owner, listener).
package com.lzx.starrysky;

import com.lzx.starrysky.SongInfo;

public interface PlayerEventObserver {

    /** Playback stopped. */
    void onPlayerStop();

    /** Playback failed. */
    void onError(int errorCode, String message);

    /** The queue played to its end; the song is the last one played. */
    void onPlayCompletion(SongInfo songInfo);

    /** Playback paused. */
    void onPlayerPause();

    /** Playback started or resumed. */
    void onPlayerStart();

    /** Buffering. */
    void onBuffering();
}
