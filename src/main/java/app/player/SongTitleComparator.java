/*
 * Orders songs by songName with a collator for Locale.CHINESE, so titles sort by that locale's
 * collation rules, not by raw char values.
 */
package app.player;

import com.lzx.starrysky.SongInfo;

import java.text.Collator;
import java.util.Locale;

public class SongTitleComparator implements java.util.Comparator<SongInfo> {

  @Override
  public int compare(SongInfo s1, SongInfo s2) {
    return getCollator().compare(s1.songName, s2.songName);
  }

  private static Collator getCollator() {
    return Collator.getInstance(Locale.CHINESE);
  }
}
