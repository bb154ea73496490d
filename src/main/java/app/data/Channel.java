/*
 * Holds a fixed set of name, url and tag triples in one shared static list, built lazily by
 * getItems from StringCipher.decrypt results. Callers get the list itself rather than a copy, so
 * the fill and shuffle happen once and every caller then sees the same entries in the same order.
 */
package app.data;

import app.ad.StringCipher;

import java.util.ArrayList;
import java.util.Collections;

public class Channel {

    /**
     * Shared by every caller and mutable from outside. Clearing it makes the next getItems call
     * rebuild and reshuffle it.
     */
    public static final ArrayList<Channel> items = new ArrayList<>();

    public String name;
    public String url;
    public String tag;

    public Channel(String name, String url, String tag) {
        this.name = name;
        this.url = url;
        this.tag = tag;
    }

    // Fills the shared list once and shuffles it
    public static ArrayList<Channel> getItems() {
        // Emptiness is the only marker of "not yet built". Once filled, later calls skip straight
        // to the return and keep the earlier order.
        if (items.size() == 0) {
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            items.add(new Channel(StringCipher.decrypt(""),
                    StringCipher.decrypt(""),
                    StringCipher.decrypt("")));
            // The shuffle runs only on the first fill. Within one process, all later reads see one
            // fixed random order, not a new order on each call.
            Collections.shuffle(items);
        }
        // Returns the static list itself, so a caller that adds, removes or reorders entries
        // changes what every other caller sees.
        return items;
    }
}
