package app.player;

import com.lzx.starrysky.SongInfo;

import java.util.List;

import f.y.b.e_2;

/**
 * The app's named handle on the StarrySky player control (f.y.b.e_2.d()).
 */
public class PlayerController {

    public static final PlayerController instance = new PlayerController();

    public static PlayerController getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return e_2.d().isPlaying();
    }

    public void pause() {
        e_2.d().r();
    }

    public SongInfo getCurrentSong() {
        return e_2.d().q();
    }

    public List<SongInfo> getPlayList() {
        return e_2.d().n();
    }

    /** Plays the song from the queue (it is added to the queue first if missing). */
    public void playSelectSong(SongInfo song) {
        e_2.d().c(song);
    }

    /** Sets the playback speed; with refer true the value multiplies the current speed. */
    public void applySpeed(boolean refer, float speed) {
        e_2.d().b(refer, speed);
    }

    public int getAudioSessionId() {
        return e_2.d().getAudioSessionId();
    }
}
