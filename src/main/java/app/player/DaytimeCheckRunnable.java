/*
 * Reads the server time from the Date header of a connection to a remote URL, interpreted in the
 * device's default time zone. When that hour falls between 9 and 18 inclusive, it runs the
 * supplied callback and then stores a formatted date through MediaHelper.saveDaytimeCheck(false,
 * ...). Any failure, including no network, is printed and swallowed, so neither the callback nor
 * the save happens.
 */
package app.player;

import app.ad.StringCipher;
import app.data.store.MediaHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DaytimeCheckRunnable implements Runnable {
    /**
     * May be null, in which case only the date is saved on a daytime result.
     */
    public final Runnable callback;

    public DaytimeCheckRunnable(Runnable callback) {
        this.callback = callback;
    }

    public void run() {
        try {
            URLConnection connection = new URL(StringCipher.decrypt("")).openConnection();
            // Both connect and read are limited to 10 seconds. This code blocks its thread, so it
            // must not run on the main thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            // getDate returns 0 when the response has no Date header, so the hour is then taken
            // from the epoch instant.
            long timestamp = connection.getDate();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            calendar.get(Calendar.DAY_OF_WEEK);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            boolean isDaytime;
            // Both bounds are exclusive: 08:59 and 19:00 fail, while 09:00 through 18:59 pass.
            if (hour > 8 && hour < 19) {
                isDaytime = true;
                if (callback != null) {
                    callback.run();
                }
            } else {
                isDaytime = false;
            }

            // The callback runs before the save, so an exception from the callback skips saving
            // the date.
            if (isDaytime) {
                String dateString = new SimpleDateFormat(StringCipher.decrypt("")).format(calendar.getTime());
                MediaHelper.saveDaytimeCheck(false, dateString);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
