/*
 * Lists the user's playlists from UserPlaylistDao, with a create-new entry in front, and acts on
 * the chosen row. Row 0 opens CreatePlaylistDialog carrying the same song. Row n adds the song to
 * playlists[n-1] on a background thread through AddToPlaylistTask. The picker dismisses itself
 * after either choice. newInstance stores the song under "songs", which onSelection reads back.
 */
package app.music.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import java.util.List;

import app.data.store.UserPlaylistDao;
import app.model.SongGroup;
import app.util.ThreadUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.afollestad.materialdialogs.MaterialDialog;

public class PlaylistPickerDialog extends DialogFragment {

    /**
     * Snapshot taken in onCreateDialog; selections index into it shifted by one, so it must stay
     * in step with the items shown.
     */
    public List<SongGroup> playlists;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        playlists = UserPlaylistDao.queryAll();
        // One extra slot for the create entry: with 3 playlists the array has 4 items, and
        // items[1..3] hold the names.
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        items[0] = getActivity().getResources().getString(R.string.a7);
        for (int i = 1; i < items.length; i++) {
            items[i] = playlists.get(i - 1).name;
        }
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
        dialogBuilder.title(R.string.ab);
        dialogBuilder.items(items);
        dialogBuilder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
        dialogBuilder.itemsColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
        dialogBuilder.titleColor(Color.WHITE);
        dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {

            @Override
            public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence text) {
                // Read under "songs" here, then passed on under "song", the key
                // CreatePlaylistDialog expects.
                final SongInfo songInfo = PlaylistPickerDialog.this.getArguments().getParcelable("songs");

                switch (position) {
                    case 0:
                        CreatePlaylistDialog createDialog = new CreatePlaylistDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("song", songInfo);
                        createDialog.setArguments(bundle);
                        createDialog.show(PlaylistPickerDialog.this.getActivity().getSupportFragmentManager(), "create_playlist");
                        break;
                    default:
                        // Shifted past the create entry: position 2 maps to playlists.get(1).
                        final SongGroup songGroup = PlaylistPickerDialog.this.playlists.get(position - 1);

                        // this here is the ListCallback instance, not the fragment.
                        ThreadUtils.execute(new AddToPlaylistTask(this, songInfo, songGroup));
                        break;
                }
                PlaylistPickerDialog.this.dismiss();
            }
        });
        return dialogBuilder.build();
    }

    public static PlaylistPickerDialog newInstance(SongInfo songInfo) {
        PlaylistPickerDialog playlistPickerDialog = new PlaylistPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("songs", songInfo);
        playlistPickerDialog.setArguments(bundle);
        return playlistPickerDialog;
    }
}
