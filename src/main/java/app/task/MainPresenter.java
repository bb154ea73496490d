/*
 * Presenter for MainActivity with no behaviour beyond BasePresenter's.
 */
package app.task;

import com.solrira.homemp3.ui.activitys.MainActivity;

import app.mvp.BasePresenter;

public class MainPresenter extends BasePresenter<MainActivity> {
}
