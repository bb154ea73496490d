/*
 * Checks that when DataPresenter.loadData throws, an Observable built from DataSubscriber ends
 * with that exception as its error. test() subscribes, and assertError checks the exception type.
 */
package app.mvp;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataSubscriberTest {

    @Test
    public void aLoadThatFailsReachesTheSubscriberAsAnError() {
        DataPresenter<MvpView, Object> presenter = new DataPresenter<MvpView, Object>() {
            @Override
            public Object loadData() {
                throw new IllegalStateException("no list");
            }
        };
        Observable.create(new DataSubscriber(presenter)).test().assertError(IllegalStateException.class);
    }
}
