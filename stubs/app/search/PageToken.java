// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app; also named p.e.a.a.n_2):
// a Page, the address of the next page of a search or list.
package app.search;

public class PageToken {

    public final String url;

    public PageToken(String url) {
        this.url = url;
    }
}
