// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): InfoItemsPage, one page
// of results and the next page (null on the last one).
package app.search.result;

import java.util.List;

import app.search.PageToken;
import app.search.SearchItem;

public class PagedResult {

    public final PageToken nextPage;
    public final List<SearchItem> items;

    public PagedResult(PageToken nextPage, List<SearchItem> items) {
        this.nextPage = nextPage;
        this.items = items;
    }
}
