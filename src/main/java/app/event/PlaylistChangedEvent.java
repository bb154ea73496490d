/*
 * Payload-free marker event whose type alone signals that a playlist changed.
 */
package app.event;

public class PlaylistChangedEvent {
}
