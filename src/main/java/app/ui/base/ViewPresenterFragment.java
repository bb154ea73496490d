/*
 * Base fragment that always inflates the same layout and creates a SearchFragmentPresenter as its
 * presenter on first use. bindUI receives the inflated view in onCreateView. The presenter is
 * created and attached in onViewCreated and detached in onDestroyView. Unlike the other presenter
 * fragments here, it extends plain Fragment and calls neither initData nor restoreState.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.downloademp4.run.musicmp3.music.R;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.task.SearchFragmentPresenter;

public abstract class ViewPresenterFragment<P extends Presenter> extends Fragment implements MvpView<P> {

    public P presenter;

    public P getPresenter() {
        if (presenter == null) {
            presenter = (P) new SearchFragmentPresenter();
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
        // Inflated with a null parent, so layout parameters on the layout's root element are
        // ignored.
        View view = inflater.inflate(R.layout.gw, null);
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

        // The presenter is only created and attached here, after bindUI has already run in
        // onCreateView.
        getPresenter();
    }

}
