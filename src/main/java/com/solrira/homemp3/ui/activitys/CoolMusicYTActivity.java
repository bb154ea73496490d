/*
 * Hosts a video-style player screen for one song, with a banner ad and next/previous navigation
 * through a shared, filtered playlist. The entry point is either a start helper passing the song
 * (and optionally a list and position) through the intent, or a saved instance state. onCreate
 * wires the views and the player state listener, then calls showSong, which refreshes the banner
 * and text and hands off to playSongSource. playSongSource picks a source in this order: a
 * downloaded local file, then a downloaded row in the content provider, then a URL resolved on a
 * background task. Player state callbacks drive the loading view, the play/pause button and
 * auto-advance through playNext.
 */
package com.solrira.homemp3.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.downloademp4.run.musicmp3.music.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.norsarix.HomeRateActivity;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.view.MusicPlayPauseView;

import app.ads.AdManager;
import app.ads.AdViewListener;
import app.ad.StringCipher;
import app.data.RemoteLookup;
import app.data.SongRecords;
import app.data.SongSearchRepository;
import app.data.store.MediaHelper;
import app.data.store.PlaylistProjection;
import app.reward.AdRewardManager;
import app.music.dialog.PlaylistPickerDialog;
import app.ui.listeners.CloseClickListener;
import app.ui.listeners.LoopModeClickListener;
import app.ui.listeners.PlayAndExitClickListener;
import app.ui.listeners.PlayPreviousClickListener;
import app.ui.listeners.PlayAsAudioClickListener;
import app.ui.listeners.ShowDialogClickListener;
import app.ui.listeners.PlayNextClickListener;
import app.player.BitmapCallback;
import app.player.MusicUtils;
import app.player.PlayerSettings;
import app.player.SongLinkFetcher;
import app.player.UnityAdsHelper;
import app.player.PlayerController;
import app.util.AsyncLoadTask;
import app.util.ThreadUtils;
import lib.base.FragmentActivityBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CoolMusicYTActivity extends FragmentActivityBase {

    /**
     * Static flag that is true from onCreate/onResume until onPause, so other code can check
     * whether this screen is in the foreground without holding a reference to it.
     */
    public static boolean isActive = false;
    /**
     * When set, onDestroy asks for a rating but ignores the result and never shows the Unity ad.
     */
    public boolean fromRate = false;

    /**
     * Brings the controls back to the ready state: hides the spinner, makes the button show its
     * playing look, and lets the user tap it again after playSongSource or buffering disabled it.
     */
    public void resetPlayerUi() {
        this.loadingView.setVisibility(View.GONE);
        if (!this.playPauseView.playing) {
            this.playPauseView.showPlaying();
        }
        this.playPauseView.setClickable(true);
    }

    /**
     * Launches the screen for a single song; the playlist is then rebuilt from the
     * PlayerController queue in onCreate. Any launch failure is printed and swallowed.
     */
    public static void start(Activity context, SongInfo songInfo) {
        try {
            Intent intent = new Intent(context, CoolMusicYTActivity.class);
            intent.putExtra(StringCipher.decrypt(""), songInfo);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same as start, but also passes the list of songs and a long position. onCreate reads that
     * long as resumePosition, which is then applied as a seek offset on the first PLAYING state.
     */
    public static void startWithPlaylist(Activity context, SongInfo songInfo, ArrayList<SongInfo> songs, long position) {
        try {
            Intent intent = new Intent(context, CoolMusicYTActivity.class);
            intent.putExtra(StringCipher.decrypt(""), songInfo);
            intent.putExtra(StringCipher.decrypt(""), position);
            intent.putParcelableArrayListExtra(StringCipher.decrypt(""), songs);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Makes songInfo the current song, refreshes every piece of UI that depends on it, and then
     * starts playback. A null song is ignored, and currentSong keeps its previous value.
     */
    public final void showSong(SongInfo songInfo) {
        if (songInfo == null) return;
        WeakReference reference = new WeakReference<>(this.adContainer);
        String bannerUnitId = AdManager.bannerUnitId;
        // A new banner view is built on every call and replaces whatever the container held. It is
        // added even when the unit id is empty; only loadAd is skipped in that case.
        MaxAdView adView = new MaxAdView(bannerUnitId, AdManager.context);
        adView.setListener(new AdViewListener(reference));
        boolean tablet = AppLovinSdkUtils.isTablet(AdManager.context);
        // The banner is 90 dp tall on tablets and 50 dp on phones, converted to pixels for the
        // layout params.
        int adHeight = AppLovinSdkUtils.dpToPx(AdManager.context, tablet ? 90 : 50);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight));
        if (!TextUtils.isEmpty(bannerUnitId)) {
            adView.loadAd();
        }
        this.adContainer.removeAllViews();
        this.adContainer.addView(adView);
        this.currentSong = songInfo;
        this.titleText.setText(songInfo.songName);
        if (!TextUtils.isEmpty(songInfo.artist)) {
            this.artistText.setVisibility(View.VISIBLE);
            this.artistText.setText(songInfo.artist);
        } else {
            this.artistText.setVisibility(View.GONE);
        }
        // Without a cover URL, art is looked up by the numeric album id; either way the result
        // goes to imageLoadCallback, which paints coverImage.
        if (TextUtils.isEmpty(songInfo.songCover)) {
            MusicUtils.loadAlbumArt(MusicUtils.parseLongSafe(songInfo.albumId), R.drawable.fm, this.imageLoadCallback);
        } else {
            MusicUtils.loadImageUrl(songInfo.songCover, R.drawable.fm, this.imageLoadCallback);
        }
        this.videoController.setTitle(songInfo.songName);
        ImageView imageThumb = this.videoController.getImageThumb();
        if (imageThumb != null) {
            MusicUtils.loadImageInto(songInfo.songCover, imageThumb, R.drawable.sn);
        }
        playSongSource(songInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before release so that releasing the player does not fire state
        // callbacks into a screen being torn down. A pending URL lookup is cancelled for the same
        // reason.
        this.videoView.clearOnStateChangeListeners();
        this.videoView.release();
        if (this.loadTask != null) {
            ThreadUtils.cancel(this.loadTask);
        }

        // When a rating screen is started, nothing else happens. Otherwise a Unity ad is shown
        // unless the user has the ad-free reward.
        if (!this.fromRate) {
            if (HomeRateActivity.startRating(MyApp.appContext)) {
                return;
            } else if (!AdRewardManager.getInstance().isAdFree()) {
                UnityAdsHelper.showAd(this);
            }
        } else {
            HomeRateActivity.startRating(MyApp.appContext);
        }
    }

    /**
     * Background URL lookup started by playSongSource; it is cancelled before a new lookup starts
     * and on destroy, so only the latest song can set the player URL.
     */
    public AsyncLoadTask<String> loadTask;

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        this.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        this.videoView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.currentSong != null) {
            bundle.putParcelable(StringCipher.decrypt(""), this.currentSong);
        }
        // The index is saved even when there is no song; onCreate restores both, but not songList
        // or resumePosition.
        bundle.putInt(StringCipher.decrypt(""), this.currentIndex);
    }

    /**
     * Resolves a playable URL for song and starts the video view. It hides the save menu item and
     * locks the button under a spinner until a player state change or resetPlayerUi releases them.
     */
    public final void playSongSource(final SongInfo song) {
        this.toolbar.getMenu().findItem(R.id.bg).setVisible(false);
        this.loadingView.setVisibility(View.VISIBLE);
        if (!this.playPauseView.playing) {
            this.playPauseView.showPlaying();
        }
        this.playPauseView.setClickable(false);
        // Cancels any earlier lookup so that a slow result for a previous song cannot overwrite
        // this one.
        if (this.loadTask != null) {
            ThreadUtils.cancel(this.loadTask);
        }

        // A song already marked downloaded with a local file plays its songUrl directly, with no
        // provider query and no proxy.
        if (song.downloaded && song.hasLocalFile()) {
            this.videoView.setUrl(song.songUrl);
            this.videoView.start();
            return;
        }

        // Prefer a locally saved copy of the song when one exists.
        Context context = MyApp.appContext;
        String songId = song.songId;
        String query = StringCipher.decrypt("");
        String[] queryArgs = {songId};
        SongInfo localSong = null;
        Cursor cursor = null;
        try {
            // Queries provider rows matching the song id and keeps only the first row whose
            // downloaded column is 1; rows that are not downloaded are read and discarded. Any
            // failure, such as a missing column, is swallowed and just leaves localSong null.
            cursor = context.getContentResolver().query(PlaylistProjection.contentUri, null, query, queryArgs, null);
            while (cursor != null && cursor.moveToNext()) {
                SongInfo info = new SongInfo();
                info.setSourceType(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                info.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                info.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                info.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                info.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                info.setSongId(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")))));
                info.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                info.downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))) == 1;
                info.setSourceKey(cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt(""))));
                if (info.downloaded) {
                    localSong = info;
                    break;
                }
            }
        } catch (Throwable th) {
            th.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (localSong != null && localSong.downloaded && !TextUtils.isEmpty(localSong.songUrl)) {
            this.videoView.setUrl(localSong.songUrl);
            this.videoView.start();
            return;
        }
        // Without a source key there is nothing to resolve, so the method stops here with the
        // spinner still shown.
        if (TextUtils.isEmpty(song.sourceKey)) return;
        // Otherwise resolve a playable URL in the background.
        this.loadTask = new AsyncLoadTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                // Tries three resolvers in order, moving on only when the previous one returned an
                // empty string. For example, if the repository has no URL but the link fetcher
                // finds one from the key with its prefix stripped, the remote fallback is never
                // called.
                String streamUrl = SongSearchRepository.getVideoUrl(song.sourceKey);
                if (TextUtils.isEmpty(streamUrl)) {
                    streamUrl = SongLinkFetcher.fetchVideoUrl(SongLinkFetcher.stripPrefix(song.sourceKey));
                }
                return TextUtils.isEmpty(streamUrl) ? RemoteLookup.fetchFallback(song.sourceKey) : streamUrl;
            }

            @Override
            public void onPostExecute(Object result) {
                String url = (String) result;
                // A resolved URL is used only if the activity is still alive and this task was not
                // cancelled. An empty result puts the player into its error view instead, and that
                // view's retry button calls playSongSource again.
                if (!TextUtils.isEmpty(url) &&
                        !CoolMusicYTActivity.this.isFinishing() &&
                        !isCanceled()) {
                    // Playback goes through the local proxy URL, but currentSong stores the raw
                    // URL, which is the value the save menu item later copies into downloadUrl.
                    String proxyUrl = MediaHelper.getProxyServer(MyApp.appContext).getProxyUrl(url);
                    CoolMusicYTActivity.this.videoView.setUrl(proxyUrl);
                    CoolMusicYTActivity.this.videoView.start();
                    CoolMusicYTActivity.this.currentSong.setSongUrl(url);
                    // The save item is shown only after a URL has been resolved, which matches the
                    // songUrl check inside the menu handler.
                    CoolMusicYTActivity.this.toolbar.getMenu().findItem(R.id.bg).setVisible(true);
                } else if (TextUtils.isEmpty(url)) {
                    CoolMusicYTActivity.this.videoView.onError();
                }
            }
        };
        ThreadUtils.execute(this.loadTask);
    }

    @Override
    public void onBackPressed() {
        // The video view gets the first chance to consume back; the activity closes only when it
        // declines.
        if (!this.videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isActive = true;
        // Pauses the shared audio controller so that it and this video player do not play at the
        // same time.
        if (PlayerController.getInstance().isPlaying()) {
            PlayerController.getInstance().pause();
        }
        MusicUtils.setTransparentStatusBar(this);
        setContentView(R.layout.fk);
        this.adContainer = findViewById(R.id.ch);
        this.toolbar = findViewById(R.id.a1f);

        this.toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Dispatches by menu id. R.id.c4 shares the song, R.id.bs opens the playlist
                // picker for it, and R.id.bg saves it. Every branch returns false.
                if (itemId != R.id.bg) {
                    if (itemId != R.id.bs) {
                        if (itemId == R.id.c4) {
                            MusicUtils.shareSong(CoolMusicYTActivity.this.currentSong, CoolMusicYTActivity.this);
                            return false;
                        }
                        return false;
                    }
                    PlaylistPickerDialog.newInstance(CoolMusicYTActivity.this.currentSong).show(CoolMusicYTActivity.this.getSupportFragmentManager(), StringCipher.decrypt(""));
                    return false;
                }
                SongInfo songInfo = CoolMusicYTActivity.this.currentSong;
                // Saving needs a resolved songUrl. For a song that is still loading, or one whose
                // lookup failed, the tap does nothing.
                if (songInfo == null || TextUtils.isEmpty(songInfo.songUrl)) {
                    return false;
                }
                // Marks the song as downloaded with its current URL, adds it to SongRecords, and
                // records its name and source type through MediaHelper.
                CoolMusicYTActivity.this.currentSong.setDownloadUrl(CoolMusicYTActivity.this.currentSong.songUrl);
                CoolMusicYTActivity.this.currentSong.downloaded = true;

                SongRecords.add(CoolMusicYTActivity.this.currentSong);
                MediaHelper.recordSong(CoolMusicYTActivity.this.currentSong.songName, CoolMusicYTActivity.this.currentSong.sourceType);
                return false;
            }
        });
        this.coverImage = findViewById(R.id.ec);
        this.videoView = findViewById(R.id.tw);
        this.videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // STATE_ERROR skips the switch, and STATE_START_ABORT breaks out of it; both reach
                // the shared tail below, which shows the paused look, hides the spinner and
                // unlocks the button.
                if (playState != VideoView.STATE_ERROR) {
                    if (playState == VideoView.STATE_IDLE) {
                        CoolMusicYTActivity.this.progressBar.setProgress(0);
                        CoolMusicYTActivity.this.progressBar.setSecondaryProgress(0);
                        return;
                    }
                    switch (playState) {
                        case VideoView.STATE_PLAYING:
                            if (!CoolMusicYTActivity.this.playPauseView.playing) {
                                CoolMusicYTActivity.this.playPauseView.showPlaying();
                            }
                            CoolMusicYTActivity.this.resetPlayerUi();
                            // resumePosition is applied once, on the first PLAYING state after
                            // launch, and then zeroed, so later plays and replays start from the
                            // beginning.
                            if (CoolMusicYTActivity.this.resumePosition > 0) {
                                CoolMusicYTActivity.this.videoView.seekTo(CoolMusicYTActivity.this.resumePosition);
                                CoolMusicYTActivity.this.resumePosition = 0L;
                                return;
                            }
                            return;
                        case VideoView.STATE_PAUSED:
                            if (CoolMusicYTActivity.this.playPauseView.playing) {
                                CoolMusicYTActivity.this.playPauseView.showPaused();
                            }
                            CoolMusicYTActivity.this.loadingView.setVisibility(View.GONE);
                            return;
                        // When a track finishes, the seek bar is reset and playback moves on
                        // automatically; playNext shows a toast instead when the playlist is at
                        // its end.
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                            CoolMusicYTActivity.this.progressBar.setProgress(0);
                            CoolMusicYTActivity.this.progressBar.setSecondaryProgress(0);
                            CoolMusicYTActivity.this.playNext();
                            return;
                        // While buffering, the button is locked so that pause/resume taps cannot
                        // race the loader; STATE_BUFFERED or STATE_PLAYING unlock it through
                        // resetPlayerUi.
                        case VideoView.STATE_BUFFERING:
                            CoolMusicYTActivity.this.loadingView.setVisibility(View.VISIBLE);
                            if (!CoolMusicYTActivity.this.playPauseView.playing) {
                                CoolMusicYTActivity.this.playPauseView.showPlaying();
                            }
                            CoolMusicYTActivity.this.playPauseView.setClickable(false);
                            return;
                        case VideoView.STATE_BUFFERED:
                            CoolMusicYTActivity.this.resetPlayerUi();
                            return;
                        case VideoView.STATE_START_ABORT:
                            break;
                        default:
                            return;
                    }
                }
                if (CoolMusicYTActivity.this.playPauseView.playing) {
                    CoolMusicYTActivity.this.playPauseView.showPaused();
                }
                CoolMusicYTActivity.this.loadingView.setVisibility(View.GONE);
                CoolMusicYTActivity.this.playPauseView.setClickable(true);
            }
        });
        ViewGroup.LayoutParams layoutParams = this.videoView.getLayoutParams();
        // Sizes the player to 91.3% of the real screen width at a ratio of 0.562. For example, a
        // 1080 px screen gives int(986.04) = 986 wide and int(554.13) = 554 high.
        layoutParams.width = (int) (MusicUtils.getScreenRealWidth() * 0.913);
        layoutParams.height = (int) (layoutParams.width * 0.562);
        this.videoController = new StandardVideoController(this);
        this.videoView.setVideoController(this.videoController);
        StandardVideoController controller = this.videoController;
        CompleteView completeView = new CompleteView(controller.getContext());
        // The error, prepare and title components are stored on the controller's own fields as
        // well as added, so the controller can reach them later; the complete and gesture views
        // are only added.
        controller.errorView = new ErrorView(controller.getContext());
        controller.prepareView = new PrepareView(controller.getContext());
        TitleView titleView = controller.titleView = new TitleView(controller.getContext());
        controller.addControlComponent(completeView, controller.errorView, controller.prepareView, titleView);
        controller.addControlComponent(controller.vodControlView = new VodControlView(controller.getContext()));
        controller.addControlComponent(new GestureView(controller.getContext()));
        controller.setCanChangePosition(true);
        // Retry from the error view releases the old player and resolves the current song again
        // from scratch.
        this.videoController.setTryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (CoolMusicYTActivity.this.currentSong != null) {
                        CoolMusicYTActivity.this.videoView.release();
                        CoolMusicYTActivity.this.playSongSource(CoolMusicYTActivity.this.currentSong);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
        this.videoController.setPlayCallBack(new StandardVideoController.PlayCallBack() {
        });
        findViewById(R.id.ea).setOnClickListener(new PlayAsAudioClickListener(this));
        findViewById(R.id.tz).setOnClickListener(new ShowDialogClickListener(this));
        findViewById(R.id.u4).setOnClickListener(new PlayAndExitClickListener(this));

        this.titleText = findViewById(R.id.xz);
        this.artistText = findViewById(R.id.xt);
        this.durationText = findViewById(R.id.ue);
        this.progressBar = findViewById(R.id.e4);
        this.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                CoolMusicYTActivity.this.isSeeking = true;
                CoolMusicYTActivity.this.videoController.stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CoolMusicYTActivity.this.isSeeking = false;
                CoolMusicYTActivity.this.videoController.startProgress();
                // Maps the bar position to a time as duration × progress / max, with the product
                // computed as a long. For example, a 200000 ms track at 25 of 100 seeks to 50000
                // ms.
                CoolMusicYTActivity.this.videoView.seekTo((int) ((CoolMusicYTActivity.this.videoView.getDuration() * seekBar.getProgress()) / seekBar.getMax()));
            }
        });
        this.timeText = findViewById(R.id.i0);
        this.previousButton = findViewById(R.id.u9);
        this.previousButton.setOnClickListener(new PlayPreviousClickListener(this));
        this.nextButton = findViewById(R.id.s9);
        this.nextButton.setOnClickListener(new PlayNextClickListener(this));
        this.loadingView = findViewById(R.id.nx);
        this.playPauseView = findViewById(R.id.tp);
        this.playPauseView.showPlaying();
        this.playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between pause and resume only; it does not restart a released player.
                if (CoolMusicYTActivity.this.videoView.isPlaying()) {
                    CoolMusicYTActivity.this.videoView.pause();
                } else {
                    CoolMusicYTActivity.this.videoView.resume();
                }
            }
        });
        SongInfo songInfo = null;
        // After recreation, the song and index come from the saved bundle and songList stays null,
        // so the playlist below is rebuilt from the PlayerController queue.
        if (bundle != null) {
            songInfo = bundle.getParcelable(StringCipher.decrypt(""));
            this.currentIndex = bundle.getInt(StringCipher.decrypt(""));
        } else {
            songInfo = getIntent().getParcelableExtra(StringCipher.decrypt(""));
            this.songList = getIntent().getParcelableArrayListExtra(StringCipher.decrypt(""));
            if (songInfo == null) {
                // If no song came with the intent, the song currently loaded in PlayerController
                // is shown instead.
                songInfo = PlayerController.getInstance().getCurrentSong();
            }
            this.resumePosition = getIntent().getLongExtra(StringCipher.decrypt(""), 0L);
            getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        }
        this.loopButton = findViewById(R.id.tm);
        this.loopButton.setOnClickListener(new LoopModeClickListener(this));
        showSong(songInfo);
        // playlist is static, so clearing it here replaces whatever a previous instance of this
        // screen had built.
        playlist.clear();
        // Without a passed list, the playlist is the controller queue filtered to one source type,
        // with the current song appended when no entry shares its sourceKey. An empty queue yields
        // a playlist of just the current song. A passed list is filtered the same way, but the
        // current song is not appended.
        if (this.songList == null || this.songList.size() <= 0) {
            List<SongInfo> queue = PlayerController.getInstance().getPlayList();
            if (queue.size() > 0) {
                for (SongInfo song : queue) {
                    if (StringCipher.decrypt("").equals(song.sourceType)) {
                        playlist.add(song);
                    }
                }
                boolean missing = true;
                Iterator<SongInfo> it = playlist.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().sourceKey.equals(this.currentSong.sourceKey)) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    playlist.add(this.currentSong);
                }
            } else {
                playlist.add(this.currentSong);
            }
        } else {
            for (SongInfo song : this.songList) {
                if (StringCipher.decrypt("").equals(song.sourceType)) {
                    playlist.add(song);
                }
            }
        }
        // Mode 0 turns looping off, and mode 1 loops the current track in the player. Mode 2 only
        // changes the icon; its shuffle takes effect in playNext and playPrevious.
        int playMode = PlayerSettings.getPlayMode();
        if (playMode == 0) {
            this.videoView.setLooping(false);
            this.loopButton.setImageResource(R.drawable.mx);
        } else if (playMode != 1) {
            if (playMode != 2) {
                return;
            }
            this.loopButton.setImageResource(R.drawable.n7);
        } else {
            this.videoView.setLooping(true);
            this.loopButton.setImageResource(R.drawable.mw);
        }
    }

    /**
     * Moves to the next playlist entry, or to a random one in mode 2, by releasing the player and
     * calling showSong. Errors, including an empty playlist in mode 2, are printed and swallowed.
     */
    public final void playNext() {
        try {
            // In shuffle, nextInt minus one is incremented again below, so the result is uniform
            // over all indices: size 5 gives -1..3, which becomes 0..4. Outside shuffle, a current
            // song missing from the list gives index -1, so it plays entry 0.
            this.currentIndex = PlayerSettings.getPlayMode() == 2 ? this.random.nextInt(playlist.size()) - 1 : playlist.indexOf(this.currentSong);
            if (this.currentIndex + 1 < playlist.size()) {
                this.currentIndex++;
                if (playlist.size() > this.currentIndex) {
                    this.videoView.release();
                    showSong(playlist.get(this.currentIndex));
                    return;
                }
                return;
            }
            // Reached at the last entry outside shuffle: nothing changes, and only a toast is
            // shown.
            MusicUtils.showToastRes(R.string.ll);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void playPrevious() {
        try {
            // Mirror of playNext: in shuffle the +1 is undone by the decrement, so size 5 gives
            // 1..5, which becomes 0..4. Outside shuffle, index 0 or a missing song (-1) falls
            // through to the toast.
            this.currentIndex = PlayerSettings.getPlayMode() == 2 ? this.random.nextInt(playlist.size()) + 1 : playlist.indexOf(this.currentSong);
            if (this.currentIndex - 1 >= 0) {
                this.currentIndex--;
                if (playlist.size() > this.currentIndex) {
                    this.videoView.release();
                    showSong(playlist.get(this.currentIndex));
                    return;
                }
                return;
            }
            MusicUtils.showToastRes(R.string.lm);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Both outcomes hand the bitmap they receive to coverImage, so a failed load still shows the
     * bitmap supplied to the failure callback.
     */
    public BitmapCallback imageLoadCallback = new BitmapCallback() {
        @Override
        public void onBitmapLoaded(Bitmap bmp) {
            MediaHelper.displayBitmap(MyApp.appContext, bmp, CoolMusicYTActivity.this.coverImage);
        }

        @Override
        public void onBitmapFailed(Bitmap bmp) {
            MediaHelper.displayBitmap(MyApp.appContext, bmp, CoolMusicYTActivity.this.coverImage);
        }
    };

    public VideoView videoView;
    public StandardVideoController videoController;
    public TextView titleText, artistText, timeText, durationText;
    public ImageView coverImage, previousButton, nextButton, loopButton;
    public SeekBar progressBar;
    public MusicPlayPauseView playPauseView;
    public View loadingView;
    public Toolbar toolbar;
    public FrameLayout adContainer;

    public SongInfo currentSong;
    /**
     * Static, so it is shared by every instance and outlives this screen; onCreate rebuilds it,
     * and playNext and playPrevious index into it.
     */
    public static ArrayList<SongInfo> playlist = new ArrayList<>();
    /**
     * List passed by startWithPlaylist. It is only the input for building playlist and is not
     * saved across recreation.
     */
    public ArrayList<SongInfo> songList;
    public int currentIndex = 0;
    public Random random = new Random();
    public boolean isSeeking = false;
    /**
     * Offset in milliseconds taken from the intent and consumed on the first PLAYING state.
     */
    public long resumePosition;
}
