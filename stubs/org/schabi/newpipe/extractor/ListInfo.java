// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.ListInfo): the first page
// of a search (SearchInfo) or of a playlist (PlaylistInfo).
package org.schabi.newpipe.extractor;

import java.util.List;

public class ListInfo {

    public final InfoItemsPage firstPage;

    public ListInfo(InfoItemsPage firstPage) {
        this.firstPage = firstPage;
    }

    public Page getNextPage() {
        return firstPage.nextPage;
    }

    public List<InfoItem> getRelatedItems() {
        return firstPage.items;
    }
}
