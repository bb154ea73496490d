/*
 * Bottom-sheet song menu built on BaseSongSheetDialog. newInstance packs the song, its list and a
 * "from" value into arguments. initContentView reads them back, fills the ad panel and wires rows
 * for share, details, play and add to playlist; most of these dismiss the sheet first.
 * startSongAction controls opening the detail screen. It needs a network, shows a RewardGate for
 * songs whose sourceType is "msv_ysmic_musdic", and otherwise loads an interstitial and runs
 * OpenSongDetailTask in the background.
 */
package app.music.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.solrira.homemp3.MyApp;

import java.util.ArrayList;

import app.data.PlaybackFlags;
import app.player.MusicUtils;
import app.util.ThreadUtils;

/**
 * Bottom sheet dialog for song options.
 */
public class SongOptionsDialog extends BaseSongSheetDialog {

    /**
     * Set in initContentView and read by the row listeners and by OpenSongDetailTask.
     */
    public Activity activity;
    public SongInfo song;
    public ArrayList<SongInfo> songList;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; state comes in
     * through the arguments from newInstance.
     */
    public SongOptionsDialog() {

    }

    public static SongOptionsDialog newInstance(SongInfo song, ArrayList<SongInfo> songList, int from) {
        SongOptionsDialog songOptionsDialog = new SongOptionsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("song", song);
        bundle.putParcelableArrayList("songlist", songList);
        bundle.putInt("from", from);
        songOptionsDialog.setArguments(bundle);
        return songOptionsDialog;
    }

    
    @Override
    public void initContentView() {
        this.activity = getActivity();
        this.song = getArguments().getParcelable("song");
        this.songList = getArguments().getParcelableArrayList("songlist");
        getArguments().getInt("from");
        
        // A native ad view is tried first; a promo view is used only when there is none and
        // PlaybackFlags reports busy; the panel is hidden when neither exists.
        View advView = app.ads.AdManager.takeNativeAdView();
        
        try {

            FrameLayout customPanel = contentView.findViewById(R.id.he);
            if (advView == null) {
                if (PlaybackFlags.getInstance().isBusy()) {
                    advView = app.promo.PromoManager.getPromoView(getActivity());
                }
            }
            if (advView != null) {
                // Cleared first so repeated setup does not stack views in the panel.
                customPanel.removeAllViews();
                customPanel.addView(advView);
                customPanel.setVisibility(View.VISIBLE);
            } else {
                customPanel.setVisibility(View.GONE);
            }
            
        } catch (Throwable e) {
            // A failure in the ad panel is printed and the rest of the setup still runs.
            e.printStackTrace();
        }
        
        // The a2s row is shown and wired only for this source type, and hidden for all others.
        if ("msv_ysmic_musdic".equals(song.sourceType)) {
            contentView.findViewById(R.id.a2s).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.a2s).setOnClickListener(new CloseAndOpenClickListener(this));
        } else {
            contentView.findViewById(R.id.a2s).setVisibility(View.GONE);
        }
        
        contentView.findViewById(R.id.wy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicUtils.shareSong(song, getContext());
            }
        });

        ((TextView) contentView.findViewById(R.id.a1b)).setText(song.songName);
        
        contentView.findViewById(R.id.ho).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The sheet is dismissed before the action; startSongAction reads this
                    // instance's fields, which stay set.
                    dismiss();
                    startSongAction(SongOptionsDialog.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        
        contentView.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    
                    dismiss();

                    // With a list, playback starts at the song's index in that list; without one,
                    // only this song plays.
                    if (songList != null && songList.size() > 0) {
                        int pos = songList.indexOf(song);
                        StarrySky.with().playMusic(songList, pos);
                    } else {
                        StarrySky.with().playMusicByInfo(song);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        contentView.findViewById(R.id.u3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    PlaylistPickerDialog.newInstance(song).show(getActivity().getSupportFragmentManager(), "add_playlist");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startSongAction(SongOptionsDialog songOptionsDialog) {

        // Without a network a long toast is shown and nothing else happens.
        if (!MusicUtils.isNetworkAvailable()) {
            MusicUtils.showLongToastRes(R.string.cv);
            return;
        }

        // A null song does nothing.
        if (songOptionsDialog.song != null) {

            if ("msv_ysmic_musdic".equals(songOptionsDialog.song.sourceType)) {
                // If building or showing the RewardGate throws, the code falls through to the
                // normal detail path below.
                try {
                    RewardGate rewardGate = new RewardGate(songOptionsDialog.getActivity(), songOptionsDialog.song);
                    rewardGate.show();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

                                
            // The interstitial load is only started, not awaited, so the detail task runs
            // alongside it.
            app.ads.NoOpAdLoadCallback callback = new app.ads.NoOpAdLoadCallback();
            app.ads.VungleAds.loadInterstitial(app.ads.VungleAds.nativePlacementId, callback);
            ThreadUtils.execute(new OpenSongDetailTask(songOptionsDialog));
        }
    }
    
    
    @Override
    public int getLayoutId() {
        return R.layout.bm;
    }
}
