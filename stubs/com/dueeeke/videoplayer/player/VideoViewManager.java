// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): VideoViewManager, the holder of the global VideoViewConfig.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoViewManager {

    private static VideoViewConfig config;

    public static void setConfig(VideoViewConfig videoViewConfig) {
        config = videoViewConfig;
    }

    /** The config set by the app; without one, players come from the default factory. */
    public static VideoViewConfig getConfig() {
        if (config == null) {
            config = VideoViewConfig.newBuilder().setPlayerFactory(ExoMediaPlayerFactory.create()).build();
        }
        return config;
    }
}
