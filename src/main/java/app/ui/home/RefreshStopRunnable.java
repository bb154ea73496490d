package app.ui.home;

public class RefreshStopRunnable implements Runnable {
    public final SongListFragment2 owner;

    public RefreshStopRunnable(SongListFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshLayout.setRefreshing(false);
    }
}
