// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.search.SearchInfo): a search
// of one service and its further pages.
package org.schabi.newpipe.extractor.search;

import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.InfoItemsPage;

public class SearchInfo {

    public static ListInfo getInfo(StreamingService engine, StreamingService.ListLinkHandler query) throws Exception {
        return new ListInfo(engine.readPage(query.url));
    }

    public static InfoItemsPage getMoreItems(StreamingService engine, StreamingService.ListLinkHandler query, Page page) throws Exception {
        return engine.readPage(page.url);
    }
}
