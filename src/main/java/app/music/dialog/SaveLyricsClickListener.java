package app.music.dialog;

import android.view.View;
import android.widget.EditText;

import com.lzx.starrysky.SongInfo;

import java.lang.ref.WeakReference;

import app.mvp.BasePresenter;
import app.player.LyricLoader;
import app.ui.home.LyricPanel;
import me.wcy.lrcview.LrcView;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SaveLyricsClickListener implements View.OnClickListener {
    public final DialogHolder holder;
    public final BasePresenter presenter;
    public final SongInfo song;
    public final EditText titleEdit;
    public final EditText artistEdit;
  
    @Override
    public final void onClick(View view) {
        DialogHolder holder = this.holder;
        BasePresenter view2 = this.presenter;
        SongInfo songInfo = this.song;
        EditText editText = this.titleEdit;
        EditText editText2 = this.artistEdit;

        String title = editText.getText().toString();
        String artist = editText2.getText().toString();
        if (view2.getView() != null) {
            LyricPanel panel = (LyricPanel) view2.getView();
            panel.emptyText.setVisibility(View.VISIBLE);
            panel.emptyText.setText("");
            panel.hintView.setVisibility(View.GONE);
            panel.lrcView.setVisibility(View.VISIBLE);
            panel.loadingView.setVisibility(View.VISIBLE);
            LrcView lrcView = panel.lrcView;
            lrcView.loadLrc("");
            LyricLoader.loadAndShowLyric(songInfo.songName, songInfo.artist, new WeakReference<>(((LyricPanel) view2.getView()).lrcView), new WeakReference<>(((LyricPanel) view2.getView()).loadingView), new WeakReference<>(((LyricPanel) view2.getView()).hintView), new WeakReference<>(((LyricPanel) view2.getView()).emptyText), title, artist);
          
        }
        MaterialDialog materialDialog = holder.dialog;
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    public SaveLyricsClickListener(DialogHolder dialogHolder, BasePresenter basePresenter, SongInfo songInfo, EditText editText, EditText editText2) {
        this.holder = dialogHolder;
        this.presenter = basePresenter;
        this.song = songInfo;
        this.titleEdit = editText;
        this.artistEdit = editText2;
    }

}
