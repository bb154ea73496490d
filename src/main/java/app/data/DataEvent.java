/*
 * An event type with no fields; an instance says something only through its class.
 */
package app.data;

public class DataEvent {
}
