// Stand-in for the stream extractor library's Localization (NewPipe Extractor, obfuscated p.e.a.a.v.g_2):
// the language the stand-in asks the server for.
package p.e.a.a.v;

import java.util.Locale;

public class g_2 {

    public static final g_2 b_3 = new g_2(Locale.getDefault().getLanguage());

    public final String languageCode;

    public g_2(String languageCode) {
        this.languageCode = languageCode;
    }
}
