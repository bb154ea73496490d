// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.Page): the address of the
// next page of a search or list.
package org.schabi.newpipe.extractor;

public class Page {

    public final String url;

    public Page(String url) {
        this.url = url;
    }
}
