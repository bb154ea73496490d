package app.mvp;

import i.a.l_2;
import i.a.n_2;

import java.util.Objects;

public final class DataSubscriber implements n_2 {
    public final DataPresenter presenter;

    @Override // i.a.n_2
    public final void a(l_2 emitter) {
        DataPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        try {
            Object data = presenter.loadData();
            ((i.a.t.e.c.a_2.a_3) emitter).b(data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public DataSubscriber(DataPresenter dataPresenter) {
        this.presenter = dataPresenter;
    }
}
