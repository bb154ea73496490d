package app.media.loader;

import android.content.Context;

import app.player.ResultLoader;

import e.b0.s;

public class SortKeyLoader extends ResultLoader {

    public SortKeyLoader(Context context) {
        super(context);
    }


    public String text;




    @Override
    public Object load() {

        return s.Y(text);
    }
}
