/*
 * Presenter for HomeFragment with no behaviour beyond BasePresenter's.
 */
package app.task;

import app.mvp.BasePresenter;
import app.ui.home.HomeFragment;

public class HomePresenter extends BasePresenter<HomeFragment> {
}
