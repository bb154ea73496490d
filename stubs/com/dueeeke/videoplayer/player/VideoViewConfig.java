// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): VideoViewConfig, the settings every VideoView reads.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {

    /**
     * Holds only the player factory; the library's config has more settings.
     */
    public final PlayerFactory playerFactory;

    private VideoViewConfig(Builder builder) {
        playerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private PlayerFactory playerFactory;

        public Builder setPlayerFactory(PlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
