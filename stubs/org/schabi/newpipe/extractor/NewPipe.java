// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.NewPipe): its service
// registry. The services are those of the catalogue server whose
// address the system property "catalogue.server" gives (default http://127.0.0.1:18080, see localserver.CatalogueServer).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public class NewPipe {

    public static final String BASE_URL_PROPERTY = "catalogue.server";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080";

    /** The transport every request goes through; the app sets it at start. */
    public static Downloader downloader;
    public static Localization preferredLocalization;
    public static ContentCountry preferredContentCountry;

    public static StreamingService getService(int serviceId) {
        return new StreamingService(serviceId, System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL));
    }
}
