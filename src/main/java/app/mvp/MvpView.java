/*
 * Contract for a screen: its presenter, layout id, view binding, data loading and state restore.
 */
package app.mvp;

import android.os.Bundle;
import android.view.View;

public interface MvpView<P> {
    void bindUI(View view);

    P createPresenter();

    int getLayoutId();

    void initData();

    void restoreState(Bundle bundle);
}
