/*
 * Payload-free marker event: its type alone signals that data changed.
 */
package app.event;

public class DataChangedEvent {
}
