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
import app.ui.listeners.RefreshClickListener;
import app.ui.listeners.SaveAndExitClickListener;
import app.ui.listeners.ShowDialogClickListener;
import app.ui.listeners.ToggleListClickListener;
import app.player.BitmapCallback;
import app.player.MusicUtils;
import app.player.PlayerSettings;
import app.player.SongLinkFetcher;
import app.player.UnityAdsHelper;
import app.player.PlayerController;
import f.d0.a.AsyncLoadTask;
import f.d0.a.ThreadUtils;
import lib.base.FragmentActivityBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CoolMusicYTActivity extends FragmentActivityBase {

    public static boolean isActive = false;
    public boolean fromRate = false;

    public void resetPlayerUi() {
        this.loadingView.setVisibility(View.GONE);
        if (!this.playPauseView.playing) {
            this.playPauseView.showPlaying();
        }
        this.playPauseView.setClickable(true);
    }

    public static void start(Activity context, SongInfo songInfo) {
        try {
            Intent intent = new Intent(context, CoolMusicYTActivity.class);
            intent.putExtra(StringCipher.decrypt(""), songInfo);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void startWithPlaylist(Activity context, SongInfo songInfo, ArrayList<SongInfo> arrayList, long j) {
        try {
            Intent intent = new Intent(context, CoolMusicYTActivity.class);
            intent.putExtra(StringCipher.decrypt(""), songInfo);
            intent.putExtra(StringCipher.decrypt(""), j);
            intent.putParcelableArrayListExtra(StringCipher.decrypt(""), arrayList);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showSong(SongInfo songInfo) {
        if (songInfo == null) return;
        WeakReference reference = new WeakReference<>(this.adContainer);
        String defaultUnitId = AdManager.defaultUnitId;
        String bannerUnitId = AdManager.bannerUnitId;
        MaxAdView adView = new MaxAdView(bannerUnitId, AdManager.context);
        adView.setListener(new AdViewListener(reference));
        boolean tablet = AppLovinSdkUtils.isTablet(AdManager.context);
        int adHeight = AppLovinSdkUtils.dpToPx(AdManager.context, tablet ? 90 : 50);
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, adHeight));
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
        this.videoView.clearOnStateChangeListeners();
        this.videoView.release();
        if (this.loadTask != null) {
            ThreadUtils.cancel(this.loadTask);
        }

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
        bundle.putInt(StringCipher.decrypt(""), this.currentIndex);
    }

    public final void playSongSource(final SongInfo localSongInfo) {
        this.toolbar.getMenu().findItem(R.id.bg).setVisible(false);
        this.loadingView.setVisibility(View.VISIBLE);
        if (!this.playPauseView.playing) {
            this.playPauseView.showPlaying();
        }
        this.playPauseView.setClickable(false);
        if (this.loadTask != null) {
            ThreadUtils.cancel(this.loadTask);
        }

        if (localSongInfo.downloaded && localSongInfo.hasLocalFile()) {
            this.videoView.setUrl(localSongInfo.songUrl);
            this.videoView.start();
            return;
        }

        // Prefer a locally saved copy of the song when one exists.
        Context context = MyApp.appContext;
        String songId = localSongInfo.songId;
        String query = StringCipher.decrypt("");
        String[] queryArgs = {songId};
        SongInfo localSong = null;
        Cursor cursor = null;
        try {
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
        if (TextUtils.isEmpty(localSongInfo.sourceKey)) return;
        // Otherwise resolve a playable URL in the background.
        this.loadTask = new AsyncLoadTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                String coverUrl = SongSearchRepository.getCoverUrl(localSongInfo.sourceKey);
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = SongLinkFetcher.fetchVideoUrl(SongLinkFetcher.stripPrefix(localSongInfo.sourceKey));
                }
                return TextUtils.isEmpty(coverUrl) ? RemoteLookup.fetchFallback(localSongInfo.sourceKey) : coverUrl;
            }

            @Override
            public void onPostExecute(Object obj) {
                String str = (String) obj;
                if (!TextUtils.isEmpty(str) &&
                        !CoolMusicYTActivity.this.isFinishing() &&
                        !isCanceled()) {
                    String c = MediaHelper.getProxyServer(MyApp.appContext).getProxyUrl(str);
                    CoolMusicYTActivity.this.videoView.setUrl(c);
                    CoolMusicYTActivity.this.videoView.start();
                    CoolMusicYTActivity.this.currentSong.setSongUrl(str);
                    CoolMusicYTActivity.this.toolbar.getMenu().findItem(R.id.bg).setVisible(true);
                } else if (TextUtils.isEmpty(str)) {
                    CoolMusicYTActivity.this.videoView.onError();
                }
            }
        };
        ThreadUtils.execute(this.loadTask);
    }

    @Override
    public void onBackPressed() {
        if (!this.videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isActive = true;
        if (PlayerController.getInstance().isPlaying()) {
            PlayerController.getInstance().pause();
        }
        MusicUtils.setTransparentStatusBar(this);
        setContentView(R.layout.fk);
        this.adContainer = (FrameLayout) findViewById(R.id.ch);
        this.toolbar = (Toolbar) findViewById(R.id.a1f);

        this.toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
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
                if (songInfo == null || TextUtils.isEmpty(songInfo.songUrl)) {
                    return false;
                }
                CoolMusicYTActivity.this.currentSong.setDownloadUrl(CoolMusicYTActivity.this.currentSong.songUrl);
                CoolMusicYTActivity.this.currentSong.downloaded = true;

                SongRecords.add(CoolMusicYTActivity.this.currentSong);
                MediaHelper.recordSong(CoolMusicYTActivity.this.currentSong.songName, CoolMusicYTActivity.this.currentSong.sourceType);
                return false;
            }
        });
        this.coverImage = (ImageView) findViewById(R.id.ec);
        this.videoView = (VideoView) findViewById(R.id.tw);
        this.videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int i) {
            }

            @Override
            public void onPlayStateChanged(int i) {
                if (i != -1) {
                    if (i == 0) {
                        CoolMusicYTActivity.this.progressBar.setProgress(0);
                        CoolMusicYTActivity.this.progressBar.setSecondaryProgress(0);
                        return;
                    }
                    switch (i) {
                        case 3:
                            if (!CoolMusicYTActivity.this.playPauseView.playing) {
                                CoolMusicYTActivity.this.playPauseView.showPlaying();
                            }
                            CoolMusicYTActivity.this.resetPlayerUi();
                            if (CoolMusicYTActivity.this.resumePosition > 0) {
                                CoolMusicYTActivity.this.videoView.seekTo(CoolMusicYTActivity.this.resumePosition);
                                CoolMusicYTActivity.this.resumePosition = 0L;
                                return;
                            }
                            return;
                        case 4:
                            if (CoolMusicYTActivity.this.playPauseView.playing) {
                                CoolMusicYTActivity.this.playPauseView.showPaused();
                            }
                            CoolMusicYTActivity.this.loadingView.setVisibility(View.GONE);
                            return;
                        case 5:
                            CoolMusicYTActivity.this.progressBar.setProgress(0);
                            CoolMusicYTActivity.this.progressBar.setSecondaryProgress(0);
                            CoolMusicYTActivity.this.playNext();
                            return;
                        case 6:
                            CoolMusicYTActivity.this.loadingView.setVisibility(View.VISIBLE);
                            if (!CoolMusicYTActivity.this.playPauseView.playing) {
                                CoolMusicYTActivity.this.playPauseView.showPlaying();
                            }
                            CoolMusicYTActivity.this.playPauseView.setClickable(false);
                            return;
                        case 7:
                            CoolMusicYTActivity.this.resetPlayerUi();
                            return;
                        case 8:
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
        layoutParams.width = (int) ((float) MusicUtils.getScreenRealWidth() * 0.913);
        layoutParams.height = (int) ((float) layoutParams.width * 0.562);
        this.videoController = new StandardVideoController(this);
        this.videoView.setVideoController(this.videoController);
        StandardVideoController controller = this.videoController;
        CompleteView completeView = new CompleteView(controller.getContext());
        controller.errorView = new ErrorView(controller.getContext());
        controller.prepareView = new PrepareView(controller.getContext());
        TitleView titleView = controller.titleView = new TitleView(controller.getContext());
        controller.addControlComponent(completeView, controller.errorView, controller.prepareView, titleView);
        controller.addControlComponent(controller.vodControlView = new VodControlView(controller.getContext()));
        controller.addControlComponent(new GestureView(controller.getContext()));
        controller.setCanChangePosition(true);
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
        findViewById(R.id.ea).setOnClickListener(new SaveAndExitClickListener(this));
        findViewById(R.id.tz).setOnClickListener(new ShowDialogClickListener(this));
        findViewById(R.id.u4).setOnClickListener(new PlayAndExitClickListener(this));

        this.titleText = (TextView) findViewById(R.id.xz);
        this.artistText = (TextView) findViewById(R.id.xt);
        this.durationText = (TextView) findViewById(R.id.ue);
        this.progressBar = (SeekBar) findViewById(R.id.e4);
        this.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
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
                CoolMusicYTActivity.this.videoView.seekTo((int) ((CoolMusicYTActivity.this.videoView.getDuration() * seekBar.getProgress()) / seekBar.getMax()));
            }
        });
        this.timeText = (TextView) findViewById(R.id.i0);
        this.nextButton = (ImageView) findViewById(R.id.u9);
        this.nextButton.setOnClickListener(new RefreshClickListener(this));
        this.previousButton = (ImageView) findViewById(R.id.s9);
        this.previousButton.setOnClickListener(new ToggleListClickListener(this));
        this.loadingView = findViewById(R.id.nx);
        this.playPauseView = (MusicPlayPauseView) findViewById(R.id.tp);
        this.playPauseView.showPlaying();
        this.playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CoolMusicYTActivity.this.videoView.isPlaying()) {
                    CoolMusicYTActivity.this.videoView.pause();
                } else {
                    CoolMusicYTActivity.this.videoView.resume();
                }
            }
        });
        SongInfo songInfo = null;
        if (bundle != null) {
            songInfo = (SongInfo) bundle.getParcelable(StringCipher.decrypt(""));
            this.currentIndex = bundle.getInt(StringCipher.decrypt(""));
        } else {
            songInfo = (SongInfo) getIntent().getParcelableExtra(StringCipher.decrypt(""));
            this.songList = getIntent().getParcelableArrayListExtra(StringCipher.decrypt(""));
            if (songInfo == null) {
                songInfo = PlayerController.getInstance().getCurrentSong();
            }
            this.resumePosition = getIntent().getLongExtra(StringCipher.decrypt(""), 0L);
            getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        }
        this.loopButton = (ImageView) findViewById(R.id.tm);
        this.loopButton.setOnClickListener(new LoopModeClickListener(this));
        showSong(songInfo);
        playlist.clear();
        if (this.songList == null || this.songList.size() <= 0) {
            List<SongInfo> n = PlayerController.getInstance().getPlayList();
            if (n.size() > 0) {
                for (SongInfo songInfo2 : n) {
                    if (StringCipher.decrypt("").equals(songInfo2.sourceType)) {
                        playlist.add(songInfo2);
                    }
                }
                boolean z = true;
                Iterator<SongInfo> it = playlist.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().sourceKey.equals(this.currentSong.sourceKey)) {
                        z = false;
                        break;
                    }
                }
                if (z) {
                    playlist.add(this.currentSong);
                }
            } else {
                playlist.add(this.currentSong);
            }
        } else {
            for (SongInfo songInfo3 : this.songList) {
                if (StringCipher.decrypt("").equals(songInfo3.sourceType)) {
                    playlist.add(songInfo3);
                }
            }
        }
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

    public final void playNext() {
        try {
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
            MusicUtils.showToastRes(R.string.ll);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void playPrevious() {
        try {
            this.currentIndex = PlayerSettings.getPlayMode() == 2 ? this.random.nextInt(playlist.size()) + 1 : playlist.indexOf(this.currentSong);
            int i = this.currentIndex;
            if (i - 1 >= 0) {
                this.currentIndex = i - 1;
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
    public ImageView coverImage, nextButton, previousButton, loopButton;
    public SeekBar progressBar;
    public MusicPlayPauseView playPauseView;
    public View loadingView;
    public Toolbar toolbar;
    public FrameLayout adContainer;

    public SongInfo currentSong;
    public static ArrayList<SongInfo> playlist = new ArrayList<>();
    public ArrayList<SongInfo> songList;
    public int currentIndex = 0;
    public Random random = new Random();
    public boolean isSeeking = false;
    public long resumePosition;
}
