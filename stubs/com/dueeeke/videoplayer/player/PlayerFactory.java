// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): PlayerFactory, which makes the media player a VideoView uses.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class PlayerFactory {

    public abstract MediaPlayer createPlayer(Context context);
}
