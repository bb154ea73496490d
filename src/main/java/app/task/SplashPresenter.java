/*
 * A presenter typed to SplashActivity that carries one static boolean flag shared by all
 * instances.
 */
package app.task;

import com.solrira.homemp3.ui.activitys.SplashActivity;

import app.mvp.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashActivity> {
    public static boolean umengInitialized;
}
