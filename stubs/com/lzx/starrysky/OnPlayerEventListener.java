// Stand-in for the StarrySky music library (com.lzx.starrysky): OnPlayerEventListener.
package com.lzx.starrysky;

import com.lzx.starrysky.playback.PlaybackStage;

public interface OnPlayerEventListener {

    /** Called on the main thread at each playback stage. */
    void onPlaybackStageChange(PlaybackStage stage);
}
