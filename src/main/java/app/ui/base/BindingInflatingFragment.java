/*
 * Base fragment that inflates its layout through data binding, keeps the binding, and pairs it
 * with a presenter created on first use. onCreateView inflates and calls bindUI with the binding
 * root. onViewCreated then creates and attaches the presenter, calls initData, and calls
 * restoreState with the saved bundle. onDestroyView detaches the presenter.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.base.BaseFragment;

import app.mvp.MvpView;
import app.mvp.Presenter;

public abstract class BindingInflatingFragment<P extends Presenter, D extends ViewDataBinding>
        extends BaseFragment implements MvpView<P> {

    public P presenter;
    public D binding;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false);
        // The presenter may still be null here, because it is first created in onViewCreated.
        bindUI(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPresenter();

        // initData runs after the presenter is attached and before the saved state is restored.
        initData();
        restoreState(savedInstanceState);
    }
}
