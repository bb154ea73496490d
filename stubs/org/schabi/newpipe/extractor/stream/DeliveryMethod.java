// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.stream.DeliveryMethod):
// PROGRESSIVE_HTTP is a file fetched over plain HTTP.
package org.schabi.newpipe.extractor.stream;

public enum DeliveryMethod {
    PROGRESSIVE_HTTP
}
