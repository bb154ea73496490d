/*
 * Plain holder for a played list: id, name, cover, count and song items.
 */
package app.model;

import java.util.ArrayList;

public class PlayRecord {
    public String id;
    public String name;
    public String cover;
    public int count;
    public ArrayList<SongCategory.SongItem> items;
}
