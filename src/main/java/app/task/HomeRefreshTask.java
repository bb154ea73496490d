package app.task;

import app.data.HomeFeedRepository;
import app.data.PlaybackFlags;
import app.util.ThreadUtils;

// Run shortly after the home screen is set up: loads the online home feed in the background, so that its
// lists (recommended, ranked) are in the disk cache when their pages open.
public class HomeRefreshTask implements Runnable {
    public final HomePresenter presenter;

    public HomeRefreshTask(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.isViewAttached() || !PlaybackFlags.getInstance().isBusy()) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                HomeFeedRepository.loadHomeSections();
            }
        });
    }
}
