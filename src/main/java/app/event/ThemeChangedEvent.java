/*
 * Payload-free marker event whose type alone signals that the theme changed.
 */
package app.event;

public class ThemeChangedEvent {
}
