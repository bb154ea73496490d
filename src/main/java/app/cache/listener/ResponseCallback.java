/*
 * Empty generic type; RxCacheLoader only stores it and checks it for null.
 */
package app.cache.listener;

public class ResponseCallback<T> {
}
