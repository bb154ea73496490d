// Stand-in for the stream extractor library's ReCaptchaException (NewPipe Extractor, obfuscated p.e.a.a.s.k_2):
// the server asks for a captcha (the app's OkHttpFetcher throws it on HTTP 429).
package p.e.a.a.s;

public class k_2 extends Exception {

    public final String url;

    public k_2(String message, String url) {
        super(message);
        this.url = url;
    }
}
