package app.model;

import com.lzx.starrysky.SongInfo;

import java.io.File;
import java.util.List;

// A scanned folder: position = number of songs in it.
public class FolderInfo {
    public File file;
    public int position;
    public List<SongInfo> songs;
}
