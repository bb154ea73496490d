// Stand-in for the stream extractor library's ContentCountry (NewPipe Extractor, obfuscated p.e.a.a.v.e_2).
package p.e.a.a.v;

import java.util.Locale;

public class e_2 {

    public static final e_2 b = new e_2(Locale.getDefault().getCountry());

    public final String countryCode;

    public e_2(String countryCode) {
        this.countryCode = countryCode;
    }
}
