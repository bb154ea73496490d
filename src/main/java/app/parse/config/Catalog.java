package app.parse.config;

import app.parse.config.entry.BaseEntry;
import app.parse.config.entry.RangedEntry;
import app.parse.config.entry.TaggedEntry;
import app.parse.filter.TextCleaner;

import java.util.List;

/**
 * What a stream lookup found: the stream's details, its entries (one per format) and its subtitles.
 */
public class Catalog {

    public final Manifest manifest;
    public final List<BaseEntry> entries;
    public final List<TextCleaner> labels;

    public Catalog(Manifest manifest, List<BaseEntry> entries, List<TextCleaner> labels) {
        this.manifest = manifest;
        this.entries = entries;
        this.labels = labels;
    }

    /**
     * @return the audio-only entry with the highest bitrate, or null
     */
    public RangedEntry findLatestEntry() {
        RangedEntry best = null;
        for (BaseEntry entry : entries) {
            if (entry instanceof RangedEntry && !(entry instanceof TaggedEntry)
                    && (best == null || entry.bitrate > best.bitrate)) {
                best = (RangedEntry) entry;
            }
        }
        return best;
    }

    /**
     * @return the entry with both video and audio that has the highest bitrate, or null
     */
    public RangedEntry findLatestRangedEntry() {
        RangedEntry best = null;
        for (BaseEntry entry : entries) {
            if (entry instanceof TaggedEntry && (best == null || entry.bitrate > best.bitrate)) {
                best = (TaggedEntry) entry;
            }
        }
        return best;
    }
}
