/*
 * Writes a string supplied at construction to a backup file on shared external storage when run.
 * Writing happens only below API 30 (R); from API 30 on, run() does nothing. Any failure is caught
 * and printed, so run() never throws.
 */
package app.player;

import android.os.Build;
import android.os.Environment;

import com.solrira.homemp3.MyApp;

import java.io.File;
import java.io.FileWriter;

import app.ad.StringCipher;

public class BackupWriter implements Runnable {

    public final String content;

    public BackupWriter(String content) {
       this.content = content;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // path where the backup json is stored
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator
                        + StringCipher.decrypt(""));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file name is the app package name plus a decoded suffix, placed inside the
                // directory created just above.
                FileWriter writer = new FileWriter(dir.getPath() + File.separator + MyApp.appContext.getPackageName() + StringCipher.decrypt(""));
                try {
                    writer.write(content);
                    writer.flush();
                } finally {
                    writer.close();
                }
               StringCipher.decrypt("");
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
