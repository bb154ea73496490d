/*
 * Copies a Builder's url, offset, length, lastModified and version into an entry; the Builder's
 * hit, miss and error counters are not carried over.
 */
package app.cache.meta;

public class CacheEntry {
    public String url;
    public long offset;
    public long length;
    public long lastModified;
    public int version;

    /**
     * A Builder left at its defaults yields offset, length and lastModified of 0 and version -1,
     * with url null.
     */
    public CacheEntry(Builder builder) {
        url = builder.url;
        offset = builder.offset;
        length = builder.length;
        lastModified = builder.lastModified;
        version = builder.version;
    }

    static public class Builder {
        public int hitCount = 0;
        public int missCount = 0;
        public int errorCount = 0;
        public String url;
        public long offset = 0;
        public long length = 0;
        public long lastModified = 0;
        public int version = -1;
    }
}
