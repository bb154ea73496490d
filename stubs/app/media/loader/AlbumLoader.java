// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): SearchInfo, a search
// of one service and its further pages.
package app.media.loader;

import app.search.PageToken;
import app.search.SearchEngine;
import app.search.SearchPage;
import app.search.result.PagedResult;

public class AlbumLoader {

    public static SearchPage load(SearchEngine engine, SearchEngine.Link query) throws Exception {
        return new SearchPage(engine.readPage(query.url));
    }

    public static PagedResult loadPage(SearchEngine engine, SearchEngine.Link query, PageToken page) throws Exception {
        return engine.readPage(page.url);
    }
}
