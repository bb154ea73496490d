package app.task;

import com.lzx.starrysky.SongInfo;

import java.io.File;
import java.util.Comparator;

// Sort mode 3: by the time the song's file was saved (SortedListConsumer reverses it: newest first)
public class SavedTimeComparator implements Comparator<SongInfo> {
    public final SongListPresenter presenter;

    public SavedTimeComparator(SongListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(SongInfo s1, SongInfo s2) {
        return Long.compare(savedTime(s1), savedTime(s2));
    }

    public static long savedTime(SongInfo song) {
        return song.songUrl == null ? 0L : new File(song.songUrl).lastModified();
    }
}
