/*
 * Attach, detach and query contract for a presenter bound to a view of type V.
 */
package app.mvp;

public interface Presenter<V> {
    void attachView(V v);

    void detachView();

    boolean isViewAttached();
}
