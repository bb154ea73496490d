package app.mvp;

public abstract class DataPresenter<V extends MvpView, D> extends BasePresenter<V> {
    public i.a.q.b disposable;

    public abstract D loadData();
}
