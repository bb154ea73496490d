/*
 * Payload-free marker event whose type alone reports a download error.
 */
package app.event;

public class DownloadErrorEvent {
}
