/*
 * Payload-free marker event whose type alone reports a song that failed.
 */
package app.event;

public class SongFailedEvent {
}
