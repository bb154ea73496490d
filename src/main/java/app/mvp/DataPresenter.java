/*
 * A presenter whose loadData produces a value of type D, with a field for its Disposable.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;

public abstract class DataPresenter<V extends MvpView, D> extends BasePresenter<V> {
    public Disposable disposable;

    public abstract D loadData();
}
