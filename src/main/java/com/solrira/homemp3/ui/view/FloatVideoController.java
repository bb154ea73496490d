/*
 * The controller sits over a VideoView and builds its two 36 dp buttons in code. It starts the
 * given song in the constructor. After that, each playback state change updates the button icon,
 * seeks once to the saved position when playing first begins, and on completion moves through the
 * song list.
 */
package com.solrira.homemp3.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import app.data.store.MediaHelper;

// Controls of the floating video window: it goes on playing the song from where the video screen left it, a tap on
// the middle button pauses or resumes, the corner button closes the window; at the end it plays the next song of the
// list whose address is known.
public class FloatVideoController extends BaseVideoController {

    public final VideoView videoView;
    public final ArrayList<SongInfo> songs;
    public SongInfo song;
    /**
     * The position to seek to on the first STATE_PLAYING. It is set to 0 after that seek, so later
     * pauses and resumes do not jump back; a start position of 0 means no seek at all.
     */
    private long startPosition;
    private final ImageView playButton;

    public FloatVideoController(Activity activity, VideoView videoView, SongInfo song, ArrayList<SongInfo> songs,
                                long position) {
        super(videoView.getContext());
        this.videoView = videoView;
        this.songs = songs;
        this.startPosition = position;
        int size = (int) (36 * getResources().getDisplayMetrics().density);

        playButton = new ImageView(getContext());
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FloatVideoController.this.videoView.isPlaying()) {
                    FloatVideoController.this.videoView.pause();
                } else {
                    FloatVideoController.this.videoView.start();
                }
            }
        });
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));

        ImageView closeButton = new ImageView(getContext());
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewParent parent = getParent();
                // Walks up the parent chain to the floating window that holds this controller and
                // dismisses that window.
                while (!(parent instanceof FloatingView)) {
                    parent = parent.getParent();
                }
                ((FloatingView) parent).dismiss();
            }
        });
        addView(closeButton, new LayoutParams(size, size, Gravity.TOP | Gravity.END));

        play(song);
    }

    private void play(SongInfo next) {
        song = next;
        String url = next.songUrl;
        // Addresses beginning with "http", which includes https ones, are played through the
        // proxy's URL. Any other address is set as it is.
        if (url.startsWith("http")) {
            url = MediaHelper.getProxyServer(getContext()).getProxyUrl(url);
        }
        videoView.setUrl(url);
        videoView.start();
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The icon is chosen from isPlaying, not from playState, and is refreshed on every state
        // change.
        playButton.setImageResource(videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playState == VideoView.STATE_PLAYING && startPosition > 0) {
            videoView.seekTo(startPosition);
            startPosition = 0;
        } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED && songs != null) {
            // The search starts at the entry after the current song. indexOf gives -1 for a song
            // not in the list, so the search then starts at the first entry. Entries with an empty
            // or null address are skipped, and if none is left, playback stays completed.
            for (int i = songs.indexOf(song) + 1; i < songs.size(); i++) {
                if (!TextUtils.isEmpty(songs.get(i).songUrl)) {
                    // The finished player is released before the new address is set and started.
                    videoView.release();
                    play(songs.get(i));
                    return;
                }
            }
        }
    }
}
