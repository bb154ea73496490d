/*
 * Generic callback interface for a result of type T; it declares no methods.
 */
package app.http;

public interface ResultCallback<T> {

}
