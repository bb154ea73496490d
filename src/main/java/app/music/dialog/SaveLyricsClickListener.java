/*
 * Confirm button of a lyric search dialog. It reads title and artist from the two fields and
 * resets the LyricPanel to a loading state. It then asks LyricLoader to fetch and show lyrics for
 * the song using those search terms. The holder's dialog is dismissed in every case, even when the
 * presenter has no view.
 */
package app.music.dialog;

import android.view.View;
import android.widget.EditText;

import com.lzx.starrysky.SongInfo;

import java.lang.ref.WeakReference;

import app.mvp.BasePresenter;
import app.player.LyricLoader;
import app.ui.home.LyricPanel;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SaveLyricsClickListener implements View.OnClickListener {
    public final DialogHolder holder;
    public final BasePresenter presenter;
    public final SongInfo song;
    public final EditText titleEdit;
    public final EditText artistEdit;
  
    @Override
    public final void onClick(View view) {
        String title = titleEdit.getText().toString();
        String artist = artistEdit.getText().toString();
        // Panel work is skipped when the presenter has no view attached; the cast assumes that
        // view is a LyricPanel.
        if (presenter.getView() != null) {
            LyricPanel panel = (LyricPanel) presenter.getView();
            panel.emptyText.setVisibility(View.VISIBLE);
            panel.emptyText.setText("");
            panel.hintView.setVisibility(View.GONE);
            panel.lrcView.setVisibility(View.VISIBLE);
            panel.loadingView.setVisibility(View.VISIBLE);
            // Clears any lyrics already shown before the new load starts.
            panel.lrcView.loadLrc("");
            // Panel views are passed as weak references, so the loader does not keep them alive.
            LyricLoader.loadAndShowLyric(song.songName, song.artist, new WeakReference<>(panel.lrcView), new WeakReference<>(panel.loadingView), new WeakReference<>(panel.hintView), new WeakReference<>(panel.emptyText), title, artist);
          
        }
        MaterialDialog materialDialog = holder.dialog;
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    public SaveLyricsClickListener(DialogHolder holder, BasePresenter presenter, SongInfo song, EditText titleEdit, EditText artistEdit) {
        this.holder = holder;
        this.presenter = presenter;
        this.song = song;
        this.titleEdit = titleEdit;
        this.artistEdit = artistEdit;
    }

}
