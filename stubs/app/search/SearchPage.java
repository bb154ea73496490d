// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): the first page of a
// search (SearchInfo) or of a playlist (PlaylistInfo).
package app.search;

import java.util.List;

import app.search.result.PagedResult;

public class SearchPage {

    public final PagedResult firstPage;

    public SearchPage(PagedResult firstPage) {
        this.firstPage = firstPage;
    }

    public PageToken getPageToken() {
        return firstPage.nextPage;
    }

    public List<SearchItem> getItems() {
        return firstPage.items;
    }
}
