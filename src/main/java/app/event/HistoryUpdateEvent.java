/*
 * Payload-free marker event whose type alone signals a history update.
 */
package app.event;

public class HistoryUpdateEvent {
}
