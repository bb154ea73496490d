package app.media.loader;

import android.content.Context;

import app.player.ResultLoader;

import app.player.MusicUtils;

public class SortKeyLoader extends ResultLoader {

    public SortKeyLoader(Context context) {
        super(context);
    }


    public String text;




    @Override
    public Object loadInBackground() {

        return MusicUtils.getPlaylistSongs(text);
    }
}
