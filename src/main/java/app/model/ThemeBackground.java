/*
 * Value object compared field by field: equals checks all six fields and hashCode mixes the same
 * six, so backgrounds with equal fields work alike as map keys and in change checks. Each
 * constructor sets only the fields it takes and leaves the rest at Java defaults (null, 0, 0f,
 * false, 0L).
 */
package app.model;

import android.text.TextUtils;

/**
 * Theme background: a custom image (tag) or a built-in preset (state 100-108), with blur radius
 * (startVolume) and alpha (endVolume). Stored as JSON with Gson: the field names are the stored keys.
 */
public class ThemeBackground {
    public String tag;
    public int state;
    public float startVolume;
    public float endVolume;
    public boolean enabled;
    public long startTime;

    public ThemeBackground(String tag, long startTime) {
        this.tag = tag;
        this.startTime = startTime;
    }

    public ThemeBackground(String tag, int state, float startVolume, float endVolume, boolean enabled, long startTime) {
        this.tag = tag;
        this.state = state;
        this.startVolume = startVolume;
        this.endVolume = endVolume;
        this.enabled = enabled;
        this.startTime = startTime;
    }

    public ThemeBackground(int state, float startVolume, float endVolume) {
        this.state = state;
        this.startVolume = startVolume;
        this.endVolume = endVolume;
    }

    public ThemeBackground(int state) {
        this.state = state;
    }

    public ThemeBackground(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Both null and "" count as no tag.
     */
    public boolean hasTag() {
        return !TextUtils.isEmpty(tag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails this instanceof test and returns false; subclasses pass it.
        if (!(o instanceof ThemeBackground)) return false;
        ThemeBackground other = (ThemeBackground) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // floatToIntBits in hashCode, so equal objects hash alike.
        return state == other.state
                && Float.compare(startVolume, other.startVolume) == 0
                && Float.compare(endVolume, other.endVolume) == 0
                && enabled == other.enabled
                && startTime == other.startTime
                && TextUtils.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + state;
        result = 31 * result + Float.floatToIntBits(startVolume);
        result = 31 * result + Float.floatToIntBits(endVolume);
        result = 31 * result + (enabled ? 1 : 0);
        // Folds the high 32 bits of the long into the low ones, as Long.hashCode does; for
        // example, startTime 2^32 + 1 gives 1 ^ 1 = 0.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        return result;
    }
}
