/*
 * Presenter for CoolMusicPlayerActivity with nothing beyond BasePresenter's behaviour.
 */
package app.task;

import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;

import app.mvp.BasePresenter;

public class PlayerPresenter extends BasePresenter<CoolMusicPlayerActivity> {
}
