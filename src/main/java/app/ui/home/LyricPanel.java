/*
 * Acts as its own MvpView: onCreateView inflates and binds the views, and onViewCreated attaches a
 * plain BasePresenter and loads the playing song's lyrics. Between onStart and onStop it listens
 * to StarrySky under its class name and moves the lyrics to the playing position every 300 ms.
 * Each new song id starts a LyricLoadTask that replaces any earlier one, and the task is cancelled
 * when the view is destroyed.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;

import java.lang.ref.WeakReference;

import app.music.dialog.DialogHolder;
import app.music.dialog.DismissOnClickListener;
import app.music.dialog.SaveLyricsClickListener;
import app.mvp.BasePresenter;
import app.mvp.MvpView;
import app.player.LyricLoadTask;
import app.util.ThreadUtils;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import me.wcy.lrcview.LrcView;

// The player's lyrics page: the playing song's timed lyrics, kept at the playing line; the hint below opens a
// search by an edited title and artist, whose plain-text result shows in emptyText.
public class LyricPanel extends Fragment implements MvpView<BasePresenter<LyricPanel>>, OnPlayerEventListener {

    /**
     * Tag under which the player listener is added in onStart and removed in onStop.
     */
    private static final String LISTENER_TAG = LyricPanel.class.getName();

    public TextView emptyText;
    public View hintView;
    public LrcView lrcView;
    public View loadingView;
    public BasePresenter<LyricPanel> presenter;
    /**
     * Id of the song whose lyrics were last requested; showSong skips a song with this id.
     */
    private String songId;
    private LyricLoadTask loadTask;

    /**
     * Reposts itself every 300 ms on lrcView until onStop removes it; onStart posts it again.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            lrcView.updateTime(StarrySky.with().getPlayingPosition());
            lrcView.postDelayed(this, 300L);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        initData();
        restoreState(savedInstanceState);
    }

    @Override
    public void bindUI(View view) {
        lrcView = (LrcView) view.findViewById(R.id.lrc_view);
        emptyText = (TextView) view.findViewById(R.id.lyric_text);
        loadingView = view.findViewById(R.id.lyric_loading);
        hintView = view.findViewById(R.id.lyric_hint);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
    }

    @Override
    public BasePresenter<LyricPanel> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lyrics;
    }

    @Override
    public void initData() {
        showSong();
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void onStart() {
        super.onStart();
        StarrySky.with().addPlayerEventListener(this, LISTENER_TAG);
        // Together with the call from initData this loads at most once per song, because showSong
        // returns early for the id it already shows.
        showSong();
        lrcView.post(ticker);
    }

    @Override
    public void onStop() {
        super.onStop();
        StarrySky.with().removePlayerEventListener(LISTENER_TAG);
        lrcView.removeCallbacks(ticker);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a load still running for views that are going away.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        presenter.detachView();
    }

    @Override
    public void onPlaybackStageChange(PlaybackStage stage) {
        showSong();
    }

    // Loads the lyrics when another song is playing.
    private void showSong() {
        SongInfo song = StarrySky.with().getNowPlayingSongInfo();
        // No song, a song without an id, or the song already shown leaves the panel as it is, so
        // stage changes for one song trigger only one load.
        if (song == null || song.songId == null || song.songId.equals(songId)) {
            return;
        }
        songId = song.songId;
        // Clears the previous song's plain-text result and lyrics, and shows the loading view,
        // which the new task receives.
        emptyText.setText("");
        emptyText.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        lrcView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        lrcView.loadLrc("");
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        // The task holds the views only through weak references, so a load that outlives the
        // fragment keeps neither view alive.
        loadTask = new LyricLoadTask(song.songId, new WeakReference<>(lrcView), new WeakReference<>(loadingView));
        ThreadUtils.executeAsync(loadTask);
    }

    private void showSearchDialog() {
        SongInfo song = StarrySky.with().getNowPlayingSongInfo();
        if (song == null) {
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lyric_search, null);
        EditText titleEdit = (EditText) content.findViewById(R.id.lyric_title);
        EditText artistEdit = (EditText) content.findViewById(R.id.lyric_artist);
        titleEdit.setText(song.songName);
        artistEdit.setText(song.artist);
        // Created first so the two click listeners, which are built before the dialog exists, can
        // reach it through holder.dialog once show() has returned.
        DialogHolder holder = new DialogHolder();
        content.findViewById(R.id.lyric_search).setOnClickListener(
                new SaveLyricsClickListener(holder, presenter, song, titleEdit, artistEdit));
        content.findViewById(R.id.lyric_cancel).setOnClickListener(new DismissOnClickListener(holder));
        holder.dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.label_lyric_search)
                .customView(content, false)
                .show();
    }
}
