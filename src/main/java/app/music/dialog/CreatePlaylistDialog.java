package app.music.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;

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
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.l1);
        builder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
        builder.itemsColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
        builder.titleColor(-1);
        builder.positiveText(R.string.bw);
        builder.negativeText(17039360);
        builder.inputType(8289);
        builder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
        builder.input(builder.getContext().getText(R.string.mr), null, false, new MaterialDialog.InputCallback() {
            
            @Override
            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                if (CreatePlaylistDialog.this.getActivity() != null) {
                    final String trim = charSequence.toString().trim();
                    final SongInfo songInfo = (SongInfo) CreatePlaylistDialog.this.getArguments().getParcelable("song");
                    if (!trim.isEmpty()) {
                        ThreadUtils.execute(new Runnable() {

                            @Override
                            public void run() {
                                boolean created = true;
                                boolean exists;
                                int defaultId = CreatePlaylistDialog.DEFAULT_ID;
                                String[] columns = UserPlaylistDao.PROJECTION;
                                ContentResolver contentResolver = MyApp.appContext.getContentResolver();
                                String selection = StringCipher.decrypt("");
                                Cursor query = contentResolver.query(UserPlaylistProjection.contentUri, null, selection, new String[]{trim}, null);
                                if (query != null) {
                                    try {
                                        exists = query.getCount() > 0;
                                    } catch (Throwable th) {
                                        query.close();
                                        throw th;
                                    }
                                    query.close();
                                } else {
                                    exists = false;
                                }
                                if (!exists) {
                                    UserPlaylistDao.insertPair(String.valueOf(trim.hashCode()), trim);
                                    String message;
                                    if (songInfo != null) {
                                        MusicUtils.addToPlaylist(songInfo, String.valueOf(trim.hashCode()));
                                        message = MyApp.appContext.getResources().getString(R.string.fm) + " " + trim;
                                    } else {
                                        message = MyApp.appContext.getResources().getString(R.string.by);
                                    }
                                    MusicUtils.showToast(message);
                                } else {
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
