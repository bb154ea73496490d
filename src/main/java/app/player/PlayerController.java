package app.player;

import com.lzx.starrysky.SongInfo;

import java.util.List;

import com.lzx.starrysky.StarrySky;

/**
 * The app's named handle on the StarrySky player control (StarrySky.with()).
 */
public class PlayerController {

    public static final PlayerController instance = new PlayerController();

    public static PlayerController getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return StarrySky.with().isPlaying();
    }

    public void pause() {
        StarrySky.with().pauseMusic();
    }

    public SongInfo getCurrentSong() {
        return StarrySky.with().getNowPlayingSongInfo();
    }

    public List<SongInfo> getPlayList() {
        return StarrySky.with().getPlayList();
    }

    /** Plays the song from the queue (it is added to the queue first if missing). */
    public void playSelectSong(SongInfo song) {
        StarrySky.with().playMusicByInfo(song);
    }

    /** Sets the playback speed; with refer true the value multiplies the current speed. */
    public void applySpeed(boolean refer, float speed) {
        StarrySky.with().onDerailleur(refer, speed);
    }

    public int getAudioSessionId() {
        return StarrySky.with().getAudioSessionId();
    }
}
