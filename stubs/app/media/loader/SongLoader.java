// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): PlaylistInfo, the first
// page of a playlist given by its URL.
package app.media.loader;

import app.search.SearchEngine;
import app.search.SearchPage;

public class SongLoader {

    public static SearchPage load(SearchEngine engine, String url) throws Exception {
        return new SearchPage(engine.readPage(engine.linkFactory().fromUrl(url).url));
    }
}
