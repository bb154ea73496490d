// Stand-in for the stream extractor library's Request (NewPipe Extractor, obfuscated p.e.a.a.r.b): one HTTP request.
package p.e.a.a.r;

import java.util.List;
import java.util.Map;

public class b {

    public final String a;
    public final String b_3;
    public final Map<String, List<String>> c;
    public final byte[] d;

    public b(String method, String url, Map<String, List<String>> headers, byte[] body) {
        this.a = method;
        this.b_3 = url;
        this.c = headers;
        this.d = body;
    }
}
