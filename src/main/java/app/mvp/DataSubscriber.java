/*
 * Emits the result of the presenter's loadData to an RxJava subscriber, so loading runs on
 * whatever scheduler the Observable subscribes on.
 */
package app.mvp;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;

public final class DataSubscriber implements ObservableOnSubscribe {
    public final DataPresenter presenter;

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        Objects.requireNonNull(presenter);
        try {
            Object data = presenter.loadData();
            emitter.onNext(data);
        } catch (Throwable th) {
            th.printStackTrace();
            emitter.onError(th);
        }
    }

    public DataSubscriber(DataPresenter dataPresenter) {
        this.presenter = dataPresenter;
    }
}
