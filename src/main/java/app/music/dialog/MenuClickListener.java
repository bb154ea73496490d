package app.music.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;

import app.player.SongMenuClickListener;

public class MenuClickListener implements View.OnClickListener {
    public final f.n0.a.a.a_2 holder;
    public final SongInfo songInfo;

    @Override
    public void onClick(View v) {
        try {
            Activity activity = (Activity) holder.d;
            PopupMenu menu = new PopupMenu(activity, v);
            menu.getMenuInflater().inflate(R.menu.s, menu.getMenu());
            menu.setOnMenuItemClickListener(new SongMenuClickListener(songInfo, activity));
            menu.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public MenuClickListener(f.n0.a.a.a_2 holder, SongInfo songInfo) {
        this.holder = holder;
        this.songInfo = songInfo;
    }
}
