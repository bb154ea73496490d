/*
 * Click handler that opens a PopupMenu anchored to the clicked view. Its item clicks go to a
 * SongMenuClickListener that holds the song captured at construction.
 */
package app.music.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;

import app.player.SongMenuClickListener;

public class MenuClickListener implements View.OnClickListener {
    public final CommonAdapter holder;
    public final SongInfo songInfo;

    @Override
    public void onClick(View v) {
        try {
            // The adapter's context must be an Activity; otherwise the cast throws, the catch
            // block prints it, and no menu appears.
            Activity activity = (Activity) holder.mContext;
            PopupMenu menu = new PopupMenu(activity, v);
            menu.getMenuInflater().inflate(R.menu.s, menu.getMenu());
            menu.setOnMenuItemClickListener(new SongMenuClickListener(songInfo, activity));
            menu.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public MenuClickListener(CommonAdapter holder, SongInfo songInfo) {
        this.holder = holder;
        this.songInfo = songInfo;
    }
}
