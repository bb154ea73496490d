package app.model;

import com.lzx.starrysky.SongInfo;

import java.io.File;
import java.util.List;

// A scanned folder and its songs.
public class FolderInfo {
    public File file;
    public int songCount;
    public List<SongInfo> songs;
}
