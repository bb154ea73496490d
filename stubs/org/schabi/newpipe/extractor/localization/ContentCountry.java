// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.localization.ContentCountry).
package org.schabi.newpipe.extractor.localization;

import java.util.Locale;

public class ContentCountry {

    public static final ContentCountry DEFAULT = new ContentCountry(Locale.getDefault().getCountry());

    public final String countryCode;

    public ContentCountry(String countryCode) {
        this.countryCode = countryCode;
    }
}
