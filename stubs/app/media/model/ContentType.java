// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): DeliveryMethod;
// AUDIO is a file fetched over plain HTTP.
package app.media.model;

public enum ContentType {
    AUDIO
}
