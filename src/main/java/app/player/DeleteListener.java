package app.player;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.ad.StringCipher;
import app.event.DataChangedEvent;
import app.event.ListRefreshEvent;
import app.event.PlaylistChangedEvent;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import f.d0.a.ThreadUtils;

import java.io.File;

/**
 * 删除
 **/
public class DeleteListener implements f.a.a.g_2.g_3 {
    public final String filePath;
    public final String title;

    public DeleteListener(String filePath, String title) {
        this.filePath = filePath;
        this.title = title;
    }

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(filePath)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File lrc = new File(filePath.replace(StringCipher.decrypt(""), "")
                                .replace(StringCipher.decrypt(""), "") + StringCipher.decrypt(""));
                        if (lrc.exists()) {
                            lrc.delete();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    final File file = new File(filePath);
                    if (file.exists()) {
                        boolean r = file.delete();
                        if (r) {
                            e.b0.s.m1(MyApp.appContext, title);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                String strPath = filePath;
                                try {
                                    MyApp.appContext.getContentResolver().delete(
                                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                            StringCipher.decrypt(""), new String[]{strPath});
                                    StringCipher.decrypt("");
                                    StringCipher.decrypt("");
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    MediaScannerConnection.scanFile(MyApp.appContext, new String[]{file.getAbsolutePath()}, new String[]{StringCipher.decrypt("")}, new MediaScannerConnection.MediaScannerConnectionClient() {

                                        @Override
                                        public void onMediaScannerConnected() {

                                        }

                                        public void onScanCompleted(String path, Uri uri) {
                                            MusicUtils.showToast(MyApp.appContext.getString(R.string.o6));
                                            p.a.a.c.b().f(new ListRefreshEvent());
                                            p.a.a.c.b().f(new PlaylistChangedEvent());
                                            p.a.a.c.b().f(new DataChangedEvent());
                                        }
                                    });
                                }
                            });
                        } else {
                            MusicUtils.showToast(MyApp.appContext.getString(R.string.eu));
                        }
                    } else {
                        p.a.a.c.b().f(new ListRefreshEvent());
                    }
                }
            });
        }
    }
}
