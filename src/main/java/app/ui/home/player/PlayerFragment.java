/*
 * Binds the now-playing views, plus the activity's queue, mode and more buttons, when the view is
 * created. Between onStart and onStop it hears StarrySky stage changes under its class name and
 * EventBus play-mode events. Over the same span a 500 ms ticker copies duration and position into
 * the seek bar and time texts. showSong refreshes the texts and cover only when the song id
 * changes, but sets the play-pause state, the cover's playing state and the buffering view on
 * every call. While the user drags the seek bar, seeking holds back the ticker, and the release
 * seeks the player.
 */
package app.ui.home.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.view.MusicPlayPauseView;

import app.player.MusicUtils;
import app.player.PlayerMoreMenuListener;
import app.ui.VinylSongTrack;
import app.event.PlayModeEvent;
import app.music.dialog.OptionsPanel;
import app.music.dialog.PlaylistBottomSheet;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// The now-playing page: the playing song's record, title and artist, its progress (drag to seek) and the
// previous / play-pause / next controls; the player screen's queue button opens the play queue, its more button the song menu,
// its mode button the play-mode panel.
public class PlayerFragment extends Fragment implements OnPlayerEventListener {

    private static final String LISTENER_TAG = PlayerFragment.class.getName();

    public VinylSongTrack coverView;
    public TextView titleText;
    public TextView artistText;
    public SeekBar seekBar;
    public TextView elapsedText;
    public TextView durationText;
    public MusicPlayPauseView playPauseView;
    public View loadingView;
    /**
     * Id of the song last shown; a song with a null id never matches, so it is redrawn on each
     * call.
     */
    private String songId;
    /**
     * True from touch start to release on the seek bar; showProgress does nothing meanwhile, so
     * the ticker does not pull the thumb back under the finger.
     */
    private boolean seeking;

    /**
     * Posted in onStart and removed in onStop; reposts itself every 500 ms on seekBar.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            showProgress();
            seekBar.postDelayed(this, 500L);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverView = (VinylSongTrack) view.findViewById(R.id.image);
        titleText = (TextView) view.findViewById(R.id.xr);
        artistText = (TextView) view.findViewById(R.id.xq);
        seekBar = (SeekBar) view.findViewById(R.id.ud);
        elapsedText = (TextView) view.findViewById(R.id.xp);
        durationText = (TextView) view.findViewById(R.id.xs);
        playPauseView = (MusicPlayPauseView) view.findViewById(R.id.tn);
        loadingView = view.findViewById(R.id.lp);

        view.findViewById(R.id.s7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarrySky.with().skipToPrevious();
            }
        });
        view.findViewById(R.id.u_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarrySky.with().skipToNext();
            }
        });
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses from the player's own isPlaying, not from the button's shown state.
                if (StarrySky.with().isPlaying()) {
                    StarrySky.with().pauseMusic();
                } else {
                    StarrySky.with().restoreMusic();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags update the elapsed text here; showProgress sets that text itself when
                // it moves the bar.
                if (fromUser) {
                    elapsedText.setText(MusicUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                // The player jumps only on release, to the thumb's final position in the bar's
                // units, which showProgress takes from getDuration.
                StarrySky.with().seekTo(bar.getProgress());
            }
        });
        // These buttons live in the activity's layout, not this fragment's, so they are looked up
        // through requireActivity(); each acts on the song playing at the moment of the click.
        requireActivity().findViewById(R.id.pu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlaylistBottomSheet(requireActivity(), StarrySky.with().getNowPlayingSongInfo()).show();
            }
        });
        requireActivity().findViewById(R.id.player_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OptionsPanel().show(requireActivity().getSupportFragmentManager(), OptionsPanel.class.getSimpleName());
            }
        });
        requireActivity().findViewById(R.id.player_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(requireActivity(), v);
                menu.getMenuInflater().inflate(R.menu.player_more, menu.getMenu());
                menu.setOnMenuItemClickListener(new PlayerMoreMenuListener(requireActivity(), StarrySky.with().getNowPlayingSongInfo()));
                menu.show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        StarrySky.with().addPlayerEventListener(this, LISTENER_TAG);
        EventBus.getDefault().register(this);
        // A null stage hides the buffering view and fills the views for whatever is playing now.
        showSong(null);
        seekBar.post(progressTicker);
    }

    @Override
    public void onStop() {
        super.onStop();
        StarrySky.with().removePlayerEventListener(LISTENER_TAG);
        EventBus.getDefault().unregister(this);
        seekBar.removeCallbacks(progressTicker);
        // The cover is told to stop while the page is not visible, whatever the player is doing.
        coverView.setPlaying(false);
    }

    // The mode chosen in the play-mode panel, set on the player as drive mode sets the saved one; 3 plays in order.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMode(PlayModeEvent event) {
        // Mode 2 makes the same call as ShuffleClickListener; mode 1 uses 200 and mode 3 uses 100,
        // the second argument is true only for mode 1, and any other mode leaves the player
        // unchanged.
        switch (event.mode) {
            case 1:
                StarrySky.with().setRepeatMode(200, true);
                break;
            case 2:
                StarrySky.with().setRepeatMode(300, false);
                break;
            case 3:
                StarrySky.with().setRepeatMode(100, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaybackStageChange(PlaybackStage stage) {
        showSong(stage.stage);
    }

    // Shows the playing song and whether it plays; stage is the playback stage just reached, if any.
    private void showSong(String stage) {
        SongInfo song = StarrySky.with().getNowPlayingSongInfo();
        if (song != null && (song.songId == null || !song.songId.equals(songId))) {
            songId = song.songId;
            titleText.setText(song.songName);
            artistText.setText(song.artist);
            coverView.setSong(song);
            // A new song starts at zero, with both times set to string mo until showProgress sees
            // a positive duration.
            seekBar.setProgress(0);
            elapsedText.setText(R.string.mo);
            durationText.setText(R.string.mo);
        }
        boolean playing = StarrySky.with().isPlaying();
        // The button is switched only when its playing flag differs, so stage events that keep the
        // same state do not set it again.
        if (playing != playPauseView.playing) {
            if (playing) {
                playPauseView.showPlaying();
            } else {
                playPauseView.showPaused();
            }
        }
        coverView.setPlaying(playing);
        // Shown only for the BUFFERING stage; every other stage, and the null from onStart, hides
        // it.
        loadingView.setVisibility(PlaybackStage.BUFFERING.equals(stage) ? View.VISIBLE : View.GONE);
    }

    private void showProgress() {
        long duration = StarrySky.with().getDuration();
        // With no positive duration, or during a drag, the bar and texts keep their last values.
        if (duration <= 0 || seeking) {
            return;
        }
        // For example, duration 215000 and position 60000 set max 215000 and progress 60000, and
        // both times are formatted through MusicUtils.formatDuration.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) StarrySky.with().getPlayingPosition());
        elapsedText.setText(MusicUtils.formatDuration(StarrySky.with().getPlayingPosition()));
        durationText.setText(MusicUtils.formatDuration(duration));
    }
}
