/*
 * Base fragment that inflates a plain layout from getLayoutId and pairs it with a presenter from
 * createPresenter, created on first use. bindUI gets the inflated view in onCreateView.
 * onViewCreated then creates and attaches the presenter, calls initData, and calls restoreState.
 * onDestroyView detaches the presenter.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.base.BaseFragment;

import app.mvp.MvpView;
import app.mvp.Presenter;

public abstract class LayoutPresenterFragment<P extends Presenter>
        extends BaseFragment implements MvpView<P> {

    public P presenter;

    @SuppressWarnings("unchecked")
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters declared on the layout's root element
        // are not applied.
        View view = inflater.inflate(getLayoutId(), null);
        bindUI(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPresenter();

        initData();
        // State is restored only after initData, so restored values are applied on top of the
        // initial data.
        restoreState(savedInstanceState);
    }

}
