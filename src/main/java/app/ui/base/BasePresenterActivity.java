/*
 * Base activity that creates its presenter on first use, attaches this activity as the presenter's
 * view, and detaches it in onDestroy. getPresenter() builds a SearchPresenter, passing this
 * activity as a SearchActivity, and attaches again whenever the presenter reports no attached
 * view.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.SearchActivity;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.player.MusicUtils;
import app.task.SearchPresenter;

public abstract class BasePresenterActivity<P extends Presenter> extends AppCompatActivity implements MvpView<P> {

    public P presenter;

    public P getPresenter() {
        if (presenter == null) {
            presenter = (P) new SearchPresenter((SearchActivity) this);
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

        // The presenter is created and attached before the layout is set and before bindUI runs,
        // so bindUI can already use it.
        getPresenter();
        setContentView(R.layout.gv);

        // bindUI receives null, so implementations look up views on the activity itself rather
        // than on a root view.
        bindUI(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }
}
