/*
 * Picks a drawable resource from a stored counter, and converts density-independent pixels to
 * screen pixels for the current display.
 */
package ads.cache;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.ad.StringCipher;

import com.downloademp4.run.musicmp3.music.R;

import app.player.MusicUtils;

import java.util.Random;

public class IconPicker {
    public static final int[] secondaryIcons = new int[]{R.drawable.c3, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c_};
    public static final int[] primaryIcons = new int[]{R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c_};

    public static final Random RANDOM = new Random();

    public static int pickIcon() {
        try {
            int val = MusicUtils.prefsStore.getInt(StringCipher.decrypt(""), 0);
            // Modulo 5 keeps a non-negative counter inside the five-entry array; for example, a
            // stored 7 gives index 2. A negative counter throws and falls through to the first
            // entry.
            val %= 5;
            String getCode = StringCipher.decrypt("");
            String getDisplay = StringCipher.decrypt("");
            return secondaryIcons[val];
        } catch (Throwable ex) {
            ex.getMessage();
        }
        return secondaryIcons[0];
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplies by the display density, so 10 dp on a density-2 screen gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
}
