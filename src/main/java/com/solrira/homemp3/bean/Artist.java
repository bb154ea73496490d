/*
 * Holds one artist's id, name, album count and track count as final fields, set once by the
 * constructor.
 */
package com.solrira.homemp3.bean;

public class Artist {
    public final long id;
    public final String name;
    public final int albumCount;
    public final int trackCount;

    public Artist(long id, String name, int albumCount, int trackCount) {
        this.id = id;
        this.name = name;
        this.albumCount = albumCount;
        this.trackCount = trackCount;
    }
}
