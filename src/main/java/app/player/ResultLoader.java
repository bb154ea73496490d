/*
 * Base loader that caches its last result so that a restart delivers the cache at once. It reloads
 * only when the content changed or nothing is cached. Subclasses supply loadInBackground.
 */
package app.player;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

public abstract class ResultLoader<T> extends AsyncTaskLoader<T> {

    public T result;

    @Override
    public void deliverResult(T data) {
        // The result is cached even while the loader is stopped, so onStartLoading can deliver it
        // later.
        result = data;
        if (isStarted()) { // If the Loader is currently started, we can immediately deliver its results.
            super.deliverResult(data);
        }
    }

    @Override
    public void onReset() {
        cancelLoad();
        if (result != null) {
            result = null;
        }
    }

    @Override
    public void onStartLoading() {
        // Deliver any previously loaded result immediately.
        if (result != null) {
            deliverResult(result);
        }

        boolean changed = takeContentChanged();
        // Example: with a cached list and no content change, the cache is delivered and no reload
        // starts.
        if (changed || result == null) {
            forceLoad();
        }
    }

    public ResultLoader(Context context) {
        super(context);
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(T data) {
    }

}
