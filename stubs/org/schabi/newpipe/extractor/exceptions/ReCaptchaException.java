// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.exceptions.ReCaptchaException):
// the server asks for a captcha (the app's OkHttpFetcher throws it on HTTP 429).
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends Exception {

    public final String url;

    public ReCaptchaException(String message, String url) {
        super(message);
        this.url = url;
    }
}
