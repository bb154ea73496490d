/*
 * Abstract LayoutPresenterFragment base that adds a public loader id and a LoaderManager callbacks
 * slot for subclasses; nothing here sets or reads either field.
 */
package app.ui.home;

import app.ui.base.LayoutPresenterFragment;
import androidx.loader.app.LoaderManager;

public abstract class BaseLoaderFragment extends LayoutPresenterFragment {
    public int loaderId;
    public LoaderManager.LoaderCallbacks loader;

    public abstract class DataLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<D> {
    }
}
