package app.mvp;

import androidx.fragment.app.Fragment;

import com.solrira.homemp3.mvp.XPresent$1;
import com.solrira.homemp3.mvp.XPresent$2;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements Presenter {
    public WeakReference<V> viewRef;

    @Override // app.mvp.Presenter
    public void attachView(Object obj) {
        V v = (V) obj;
        this.viewRef = new WeakReference<>(v);
        // observe the host's lifecycle so the view gets detached with it
        if (v instanceof AppCompatActivity) {
            ((AppCompatActivity) v).getLifecycle().addObserver(new XPresent$1(this));
        } else if (v instanceof Fragment) {
            ((Fragment) v).getLifecycle().addObserver(new XPresent$2(this));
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

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
