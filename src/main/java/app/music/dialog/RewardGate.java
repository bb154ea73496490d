package app.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.MusicDetailActivity;
import com.unity3d.ads.IUnityAdsShowListener;

import app.ad.StringCipher;
import app.ads.AdManager;
import app.data.SongRecords;
import app.data.store.MediaHelper;
import app.player.MusicUtils;
import app.player.PrefsManager;
import app.player.SongUrlResolver;
import app.util.ThreadUtils;

// The reward gate of a song that is only downloaded after a rewarded video: show() shows it, the reward runs the
// download (the song's detail screen, as SongOptionsDialog opens it for other songs).
public class RewardGate {
    public final Activity activity;
    public final SongInfo song;
    public final AdManager.RewardedAdHolder adManager = new AdManager.RewardedAdHolder();
    public IUnityAdsShowListener rewardListener;
    public Dialog dialog;
    public CompoundButton checkBox;

    public RewardGate(Activity activity, SongInfo song) {
        this.activity = activity;
        this.song = song;
    }

    public void show() {
        // The user chose not to see the gate again (read without assuming the stored value's type).
        if (Integer.valueOf(1).equals(PrefsManager.getInstance(MyApp.appContext).prefs.getAll().get(StringCipher.decrypt("")))) {
            return;
        }
        adManager.load(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_gate, null);
        checkBox = (CompoundButton) content.findViewById(R.id.reward_skip);
        content.findViewById(R.id.reward_close).setOnClickListener(new CloseGateClickListener(this));
        content.findViewById(R.id.reward_watch).setOnClickListener(adManager.rewardedAd != null
                ? new RewardedAdClickListener(this, activity) : new UnityAdClickListener(this, activity));
        dialog = new MaterialDialog.Builder(activity).customView(content, false).build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.iu);
        dialog.show();
    }

    /** 1: the gate is not to be shown again. */
    public void saveChoice(int choice) {
        PrefsManager.getInstance(MyApp.appContext).putInt(StringCipher.decrypt(""), choice);
    }

    /** The video was watched to its end: download the song. */
    public void onRewarded() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MusicDetailActivity.startDetail(MyApp.appContext, song.songName);
                    if (SongUrlResolver.resolveSongUrl(song, true) || !TextUtils.isEmpty(song.downloadUrl)) {
                        MusicDetailActivity.sourceType = SongRecords.findIndex(song);
                        MediaHelper.recordSong(song.songName, song.sourceType);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    MusicUtils.showToastRes(R.string.nh);
                }
            }
        });
    }
}
