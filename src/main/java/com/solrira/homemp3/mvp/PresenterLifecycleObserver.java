/*
 * Forwards four lifecycle events of its owner to one presenter: resume, pause, stop and destroy
 * each call the matching presenter method. ON_CREATE, ON_START and ON_ANY are ignored.
 */
package com.solrira.homemp3.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.mvp.BasePresenter;

public class PresenterLifecycleObserver implements LifecycleEventObserver {

    public final BasePresenter presenter;

    public PresenterLifecycleObserver(BasePresenter basePresenter) {
        super();
        this.presenter = basePresenter;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // The checks are exclusive, so each event reaches at most one presenter method.
        if(event == Lifecycle.Event.ON_RESUME) {
            this.presenter.onResume();
            return;
        }
        if(event == Lifecycle.Event.ON_PAUSE) {
            this.presenter.onPause();
            return;
        }
        if(event == Lifecycle.Event.ON_DESTROY) {
            this.presenter.onDestroy();
            return;
        }
        if(event == Lifecycle.Event.ON_STOP) {
            this.presenter.onStop();
        }
    }
}
