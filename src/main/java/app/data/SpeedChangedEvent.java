/*
 * An event with no fields, so its type alone carries the signal.
 */
package app.data;

public class SpeedChangedEvent {
}
