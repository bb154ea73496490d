/*
 * Base for presenter activities that may skip inflating a layout. The presenter is requested
 * first. When getLayoutId() returns zero or less, setContentView, bindUI and initData are all
 * skipped, but restoreState still runs.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import lib.base.FragmentActivityBase;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.player.MusicUtils;

public abstract class LayoutPresenterActivity<P extends Presenter> extends FragmentActivityBase implements MvpView<P> {

    public P presenter;

    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        // 如果presenter不为null，同时这个view尚未绑定,则绑定view
        if (presenter != null && !presenter.isViewAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public abstract void bindUI(View rootView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MusicUtils.setTransparentStatusBar(this);

        getPresenter();
        if(getLayoutId()>0){
            setContentView(getLayoutId());
            bindUI(null);
            initData();
        }
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getPresenter() != null) {
            // Goes through getPresenter, which creates and attaches a presenter if none exists,
            // and then detaches it.
            getPresenter().detachView();
        }
    }
}
