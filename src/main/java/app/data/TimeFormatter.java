package app.data;

import java.util.Locale;

import app.ad.StringCipher;

public class TimeFormatter {

    public static final String source = StringCipher.decrypt("");

    // A lyric line's time in milliseconds as an LRC time tag body, mm:ss.xx
    public static String formatTime(String millis) {
        long ms = Long.parseLong(millis.trim());
        return String.format(Locale.US, "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms % 1000 / 10);
    }
}
