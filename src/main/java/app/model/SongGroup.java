package app.model;

import com.lzx.starrysky.SongInfo;

import java.util.List;

// A song list: mode 2 = recent, 3 = saved, 4 = user playlist.
public class SongGroup {
    public String id;
    public String name;
    public List<SongInfo> songs;
    public int mode;
}
