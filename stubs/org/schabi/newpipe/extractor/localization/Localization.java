// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.localization.Localization):
// the language the stand-in asks the server for.
package org.schabi.newpipe.extractor.localization;

import java.util.Locale;

public class Localization {

    public static final Localization DEFAULT = new Localization(Locale.getDefault().getLanguage());

    public final String languageCode;

    public Localization(String languageCode) {
        this.languageCode = languageCode;
    }
}
