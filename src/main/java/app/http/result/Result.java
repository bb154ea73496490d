/*
 * Type of the value returned by executeAsync; it declares no methods.
 */
package app.http.result;

public interface Result<T> {

}
