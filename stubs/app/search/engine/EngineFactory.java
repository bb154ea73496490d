// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): its service registry
// (also named p.a.a.g_2.a_2 and lib.engine.EngineFactory). The services are those of the catalogue server whose
// address the system property "catalogue.server" gives (default http://127.0.0.1:18080, see localserver.CatalogueServer).
package app.search.engine;

import app.search.SearchEngine;

public class EngineFactory {

    public static final String BASE_URL_PROPERTY = "catalogue.server";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080";

    /** The transport every request goes through; the app sets it at start. */
    public static p.e.a.a.r.a_2 downloader;
    public static p.e.a.a.v.g_2 localization;
    public static p.e.a.a.v.e_2 country;

    public static SearchEngine getEngine(int serviceId) {
        return new SearchEngine(serviceId, System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL));
    }
}
