/*
 * Runs one blocking NewPipe stream-info lookup for a fixed address on service index 0 and throws
 * the result away. Any failure is only printed.
 */
package app.data;

import app.ad.StringCipher;

import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.NewPipe;

public class ReportTask implements Runnable {

    @Override
    public void run() {
        try {
            // getInfo performs network requests on the running thread, so this belongs on a
            // background executor.
            StreamInfo.getInfo(NewPipe.getService(0), StringCipher.decrypt(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
