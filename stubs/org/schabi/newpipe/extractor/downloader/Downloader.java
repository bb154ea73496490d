// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.downloader.Downloader): the
// transport the app hands to NewPipe (OkHttpFetcher); every request of the stand-in goes through it.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

public abstract class Downloader {

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
