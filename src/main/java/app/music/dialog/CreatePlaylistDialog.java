package app.music.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.data.store.FavoriteDao;
import app.data.store.FavoriteProjection;
import app.ad.StringCipher;
import app.event.PlaylistChangedEvent2;
import app.player.MusicUtils;

public class CreatePlaylistDialog extends e.o.a.k_2 {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        f.a.a.g_2.a_2 builder = new f.a.a.g_2.a_2(getActivity());
        builder.j(R.string.l1);
        builder.H = e.i.b.a_2.b(MyApp.appContext, R.color.bw);
        builder.f(e.i.b.a_2.b(MyApp.appContext, R.color.c8));
        builder.k(-1);
        builder.h(R.string.bw);
        builder.g(17039360);
        builder.N = 8289;
        builder.b(e.i.b.a_2.b(MyApp.appContext, R.color.c8));
        builder.d(builder.a.getText(R.string.mr), null, false, new f.a.a.g_2.c() {
            
            @Override
            public void a(f.a.a.g_2 materialDialog, CharSequence charSequence) {
                if (CreatePlaylistDialog.this.getActivity() != null) {
                    final String trim = charSequence.toString().trim();
                    final SongInfo songInfo = (SongInfo) CreatePlaylistDialog.this.getArguments().getParcelable("song");
                    if (!trim.isEmpty()) {
                        f.d0.a.e_2.c(new Runnable() {

                            @Override
                            public void run() {
                                boolean created = true;
                                boolean exists;
                                int defaultId = CreatePlaylistDialog.DEFAULT_ID;
                                String[] columns = FavoriteDao.COLUMNS;
                                ContentResolver contentResolver = MyApp.appContext.getContentResolver();
                                String selection = StringCipher.decrypt("");
                                Cursor query = contentResolver.query(FavoriteProjection.contentUri, null, selection, new String[]{trim}, null);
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
                                    FavoriteDao.insertPair(String.valueOf(trim.hashCode()), trim);
                                    String message;
                                    if (songInfo != null) {
                                        e.b0.s.f(songInfo, String.valueOf(trim.hashCode()));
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
                                    p.a.a.c.b().f(new PlaylistChangedEvent2());
                                }
                            }
                        });
                    }
                }
            }
        });
        return new f.a.a.g_2(builder);
    }
}
