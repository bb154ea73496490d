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
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.view.MusicPlayPauseView;

import app.player.MusicUtils;
import app.player.SongMenuListener2;
import app.ui.VinylSongTrack;
import app.event.PlayModeEvent;
import app.music.dialog.OptionsPanel;
import app.music.dialog.PlaylistBottomSheet;
import f.y.b.e_2;
import f.y.b.m.m_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// The now-playing page: the playing song's record, title and artist, its progress (drag to seek) and the
// previous / play-pause / next controls; the player screen's queue button opens the play queue, its more button the song menu,
// its mode button the play-mode panel.
public class PlayerFragment extends Fragment implements f.y.b.c {

    private static final String LISTENER_TAG = PlayerFragment.class.getName();

    public VinylSongTrack coverView;
    public TextView titleText;
    public TextView artistText;
    public SeekBar seekBar;
    public TextView elapsedText;
    public TextView durationText;
    public MusicPlayPauseView playPauseView;
    public View loadingView;
    private String songId;
    private boolean seeking;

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
                e_2.d().w();
            }
        });
        view.findViewById(R.id.u_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e_2.d().j();
            }
        });
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (e_2.d().isPlaying()) {
                    e_2.d().r();
                } else {
                    e_2.d().m();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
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
                e_2.d().seekTo(bar.getProgress());
            }
        });
        requireActivity().findViewById(R.id.pu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlaylistBottomSheet(requireActivity(), e_2.d().q()).show();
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
                menu.setOnMenuItemClickListener(new SongMenuListener2(requireActivity(), e_2.d().q()));
                menu.show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        e_2.d().p(this, LISTENER_TAG);
        EventBus.getDefault().register(this);
        showSong(null);
        seekBar.post(progressTicker);
    }

    @Override
    public void onStop() {
        super.onStop();
        e_2.d().y(LISTENER_TAG);
        EventBus.getDefault().unregister(this);
        seekBar.removeCallbacks(progressTicker);
        coverView.setPlaying(false);
    }

    // The mode chosen in the play-mode panel, set on the player as drive mode sets the saved one; 3 plays in order.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMode(PlayModeEvent event) {
        switch (event.mode) {
            case 1:
                e_2.d().h(200, true);
                break;
            case 2:
                e_2.d().h(300, false);
                break;
            case 3:
                e_2.d().h(100, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(m_2 stage) {
        showSong(stage.c);
    }

    // Shows the playing song and whether it plays; stage is the playback stage just reached, if any.
    private void showSong(String stage) {
        SongInfo song = e_2.d().q();
        if (song != null && (song.b == null || !song.b.equals(songId))) {
            songId = song.b;
            titleText.setText(song.d);
            artistText.setText(song.e);
            coverView.setSong(song);
            seekBar.setProgress(0);
            elapsedText.setText(R.string.mo);
            durationText.setText(R.string.mo);
        }
        boolean playing = e_2.d().isPlaying();
        if (playing != playPauseView.playing) {
            if (playing) {
                playPauseView.showPlaying();
            } else {
                playPauseView.showPaused();
            }
        }
        coverView.setPlaying(playing);
        loadingView.setVisibility(m_2.BUFFERING.equals(stage) ? View.VISIBLE : View.GONE);
    }

    private void showProgress() {
        long duration = e_2.d().getDuration();
        if (duration <= 0 || seeking) {
            return;
        }
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) e_2.d().z());
        elapsedText.setText(MusicUtils.formatDuration(e_2.d().z()));
        durationText.setText(MusicUtils.formatDuration(duration));
    }
}
