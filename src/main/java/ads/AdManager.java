/*
 * Holds one lazily created manager per process that decides whether an ad item may be shown. Each
 * allowed display raises a per-package counter in shared preferences. When the counter reaches the
 * maximum, or a per-package flag is false, the item leaves the weighted picker so later draws skip
 * it.
 */
package ads;

import android.content.Context;

import ads.model.AdItem;

import app.ad.StringCipher;

import app.player.MusicUtils;

public class AdManager {

    public volatile static AdManager instance;
    public static Context appContext;

    public AdManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from both creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public WeightedPicker picker = new WeightedPicker();
    public AdListeners listener;

    // Counts a display of the item; once its limit is reached (or it is disabled) it leaves the picker.
    public final boolean shouldShow(AdItem item) {
        if (item == null) return false;
        int count = MusicUtils.prefsStore.getInt(item.package_name + StringCipher.decrypt(""), 0);
        if (count < MusicUtils.getMaxShowCount()
                && MusicUtils.prefsStore.getBoolean(item.package_name + StringCipher.decrypt(""), true)
        ) {
            count += 1;
            MusicUtils.saveShowCount(item.package_name, count);
            // With a maximum of 3, the call that stores count 3 still returns true but also
            // removes the item, so it is shown exactly three times.
            if (count == MusicUtils.getMaxShowCount()) {
                picker.remove(item);
            }
            return true;
        }
        // Reached when the stored count is already at the limit or the flag is false; removing
        // here also cleans up items loaded again after an earlier removal.
        picker.remove(item);
        return false;
    }
}
