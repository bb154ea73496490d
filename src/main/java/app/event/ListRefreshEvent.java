/*
 * Payload-free marker event whose type alone asks lists to refresh.
 */
package app.event;

public class ListRefreshEvent {
}
