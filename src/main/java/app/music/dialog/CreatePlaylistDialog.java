/*
 * Asks for a playlist name in a MaterialDialog input prompt and creates the playlist on a
 * background thread. The optional "song" argument, when present, is added to the new playlist
 * right away. On the worker thread the name is checked against existing playlists through the
 * content resolver and, if unused, inserted with its hashCode string as id. A toast reports the
 * outcome, and a PlaylistChangedEvent is posted only when a playlist was inserted.
 */
package app.music.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.data.store.UserPlaylistDao;
import app.data.store.UserPlaylistProjection;
import app.ad.StringCipher;
import app.event.PlaylistChangedEvent;
import app.player.MusicUtils;
import app.util.ThreadUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import org.greenrobot.eventbus.EventBus;

public class CreatePlaylistDialog extends DialogFragment {
    public static final int DEFAULT_ID = 0;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.l1);
        builder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
        builder.itemsColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
        builder.titleColor(Color.WHITE);
        builder.positiveText(R.string.bw);
        builder.negativeText(android.R.string.cancel);
        // Plain text input with each word capitalised, as suits a name.
        builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        builder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
        // allowEmptyInput is false, so the positive button stays disabled while the field is
        // empty; the callback still trims and checks again below.
        builder.input(builder.getContext().getText(R.string.mr), null, false, new MaterialDialog.InputCallback() {
            
            @Override
            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                // Nothing happens once the fragment is no longer attached to an activity.
                if (CreatePlaylistDialog.this.getActivity() != null) {
                    // Trimmed, so " Rock " and "Rock" count as the same name; input made only of
                    // spaces becomes empty and is ignored.
                    final String name = charSequence.toString().trim();
                    // Null when the dialog was opened without a song; the branch below then only
                    // creates the playlist.
                    final SongInfo songInfo = CreatePlaylistDialog.this.getArguments().getParcelable("song");
                    if (!name.isEmpty()) {
                        // The lookup and insert go through ThreadUtils so the content resolver
                        // query stays off the UI thread.
                        ThreadUtils.execute(new Runnable() {

                            @Override
                            public void run() {
                                boolean created = true;
                                boolean exists;
                                ContentResolver contentResolver = MyApp.appContext.getContentResolver();
                                // The selection clause comes from StringCipher and takes the
                                // trimmed name as its only argument.
                                String selection = StringCipher.decrypt("");
                                Cursor cursor = contentResolver.query(UserPlaylistProjection.contentUri, null, selection, new String[]{name}, null);
                                // A null cursor is treated as no match, so the playlist is still
                                // created.
                                if (cursor != null) {
                                    try {
                                        exists = cursor.getCount() > 0;
                                    } catch (Throwable th) {
                                        cursor.close();
                                        throw th;
                                    }
                                    cursor.close();
                                } else {
                                    exists = false;
                                }
                                if (!exists) {
                                    // The id is the decimal string of name.hashCode(), for example
                                    // "a" gives "97"; the song is added below under the same
                                    // derived id, so both places must compute it the same way.
                                    UserPlaylistDao.insertPair(String.valueOf(name.hashCode()), name);
                                    String message;
                                    // With a song the toast joins R.string.fm and the name;
                                    // without one it shows R.string.by.
                                    if (songInfo != null) {
                                        MusicUtils.addToPlaylist(songInfo, String.valueOf(name.hashCode()));
                                        message = MyApp.appContext.getResources().getString(R.string.fm) + " " + name;
                                    } else {
                                        message = MyApp.appContext.getResources().getString(R.string.by);
                                    }
                                    MusicUtils.showToast(message);
                                } else {
                                    // Existing name: a toast is shown, created becomes false and
                                    // no event is posted.
                                    MusicUtils.showToast(MyApp.appContext.getString(R.string.ms));
                                    created = false;
                                }
                                if (created) {
                                    EventBus.getDefault().post(new PlaylistChangedEvent());
                                }
                            }
                        });
                    }
                }
            }
        });
        return builder.build();
    }
}
