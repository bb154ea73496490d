/*
 * Base for data-binding activities with a presenter. onCreate inflates the fixed layout
 * R.layout.a7 through DataBindingUtil, so binding is ready before the presenter is attached and
 * before bindUI(null) and initData run. Unlike the other bases, it has no restoreState step.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;

import lib.base.FragmentActivityBase;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.player.MusicUtils;
import app.task.PlayerPresenter;

public abstract class BindingPresenterActivity<P extends Presenter, D extends ViewDataBinding>
        extends FragmentActivityBase implements MvpView<P> {

    public D binding;
    public P presenter;

    public P getPresenter() {
        if (presenter == null) {
            // Builds a PlayerPresenter without calling createPresenter; the cast to P is
            // unchecked, so P must be a type that a PlayerPresenter satisfies.
            presenter = (P) new PlayerPresenter();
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

        // DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.a7);

        getPresenter();
        bindUI(null);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }
}
