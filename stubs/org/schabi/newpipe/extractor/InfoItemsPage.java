// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage):
// one page of results and the next page (null on the last one).
package org.schabi.newpipe.extractor;

import java.util.List;

public class InfoItemsPage {

    public final Page nextPage;
    public final List<InfoItem> items;

    public InfoItemsPage(Page nextPage, List<InfoItem> items) {
        this.nextPage = nextPage;
        this.items = items;
    }
}
