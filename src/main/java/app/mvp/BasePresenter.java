/*
 * Holds the view a presenter drives through a weak reference, so the presenter does not keep an
 * activity or fragment alive. attachView also registers a lifecycle observer when the view is an
 * AppCompatActivity or Fragment. isViewAttached and getView check both the reference and its
 * target, so they return false or null once detachView has run or the view has been collected.
 */
package app.mvp;

import androidx.fragment.app.Fragment;

import com.solrira.homemp3.mvp.PresenterLifecycleObserver;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements Presenter {
    public WeakReference<V> viewRef;

    @Override // app.mvp.Presenter
    public void attachView(Object view) {
        // The cast to V is unchecked, so a view of the wrong type only fails later, where it is
        // used as V.
        V v = (V) view;
        this.viewRef = new WeakReference<>(v);
        // the host's lifecycle events reach the presenter's hooks
        if (v instanceof AppCompatActivity) {
            ((AppCompatActivity) v).getLifecycle().addObserver(new PresenterLifecycleObserver(this));
        } else if (v instanceof Fragment) {
            ((Fragment) v).getLifecycle().addObserver(new PresenterLifecycleObserver(this));
        }
    }

    @Override // app.mvp.Presenter
    public void detachView() {
        if (this.viewRef.get() != null) {
            this.viewRef.clear();
        }
        this.viewRef = null;
    }

    @Override // app.mvp.Presenter
    public boolean isViewAttached() {
        return this.viewRef != null && this.viewRef.get() != null;
    }

    public V getView() {
        if (this.viewRef != null && this.viewRef.get() != null) {
            return this.viewRef.get();
        }
        return null;
    }

    public void onDestroy() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
