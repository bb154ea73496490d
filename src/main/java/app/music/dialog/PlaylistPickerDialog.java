package app.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import java.util.List;
import java.util.concurrent.Executor;

import app.data.store.FavoriteDao;
import app.model.QueueState;

public class PlaylistPickerDialog extends e.o.a.k_2 {

    public List<QueueState> playlists;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context applicationContext = MyApp.appContext;
        Executor executor = e.r.b.d_2.i;
        applicationContext.getApplicationContext();

        playlists = FavoriteDao.queryAll();
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        items[0] = getActivity().getResources().getString(R.string.a7);
        for (int i = 1; i < items.length; i++) {
            items[i] = playlists.get(i - 1).name;
        }
        f.a.a.g_2.a_2 dialogBuilder = new f.a.a.g_2.a_2(getActivity());
        dialogBuilder.j(R.string.ab);
        dialogBuilder.e(items);
        dialogBuilder.H = e.i.b.a_2.b(MyApp.appContext, R.color.bw);
        dialogBuilder.f(e.i.b.a_2.b(MyApp.appContext, R.color.c8));
        dialogBuilder.k(-1);
        dialogBuilder.w = new f.a.a.g_2.d_2() {

            @Override
            public void a(f.a.a.g_2 materialDialog, View view, int i, CharSequence charSequence) {
                final SongInfo songInfo = (SongInfo) PlaylistPickerDialog.this.getArguments().getParcelable("songs");

                switch (i) {
                    case 0:
                        CreatePlaylistDialog newInstance = new CreatePlaylistDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("song", songInfo);
                        newInstance.setArguments(bundle);
                        newInstance.show(PlaylistPickerDialog.this.getActivity().w(), "create_playlist");
                        break;
                    default:
                        final QueueState queueState = PlaylistPickerDialog.this.playlists.get(i - 1);

                        f.d0.a.e_2.c(new DownloadSongTask(this, songInfo, queueState));
                        break;
                }
                PlaylistPickerDialog.this.dismiss();
            }
        };
        dialogBuilder.x = null;
        return new f.a.a.g_2(dialogBuilder);
    }

    public static PlaylistPickerDialog newInstance(SongInfo songInfo) {
        PlaylistPickerDialog playlistPickerDialog = new PlaylistPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("songs", songInfo);
        playlistPickerDialog.setArguments(bundle);
        return playlistPickerDialog;
    }
}
