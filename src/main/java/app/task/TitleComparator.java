/*
 * Orders songs by title with a Collator for the Chinese locale, so titles compare by that locale's
 * rules and not by char codes.
 */
package app.task;

import com.lzx.starrysky.SongInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

// Sort mode 2: by title
public class TitleComparator implements Comparator<SongInfo> {
    public final SongListPresenter presenter;
    public final Collator collator = Collator.getInstance(Locale.CHINESE);

    public TitleComparator(SongListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(SongInfo s1, SongInfo s2) {
        // A null title counts as an empty string, so such songs sort before any song that has a
        // title.
        return collator.compare(s1.songName == null ? "" : s1.songName, s2.songName == null ? "" : s2.songName);
    }
}
