package app.ui.home;

import app.ui.base.LayoutPresenterFragment;

public abstract class BaseLoaderFragment extends LayoutPresenterFragment {
    public int loaderId;
    public e.r.a.a_2.a_3 loader;

    public abstract class LoaderCallbacks<D> implements e.r.a.a_2.a_3<D> {
    }
}
