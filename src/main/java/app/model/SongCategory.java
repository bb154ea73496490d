/*
 * Plain holders for the home feed: a section has a type, a name and a list of items, and each item
 * holds an id, a name, thumbnails and its songs.
 */
package app.model;

import java.util.ArrayList;

// A home-feed section; type 2 banners, 11 highlights, 12/3/6 song lists.
public class SongCategory {
    public int type;
    public String name;
    public ArrayList<CategoryItem> list;

    public static class SongItem {
        public String name;
    }

    public static class CategoryItem {
        public String id;
        public String name;
        public String thumbnails;
        public ArrayList<SongItem> songInfoList;
    }
}
