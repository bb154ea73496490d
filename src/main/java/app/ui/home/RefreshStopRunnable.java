/*
 * Turns off the given FolderListFragment's refresh spinner, reading refreshLayout only when run.
 */
package app.ui.home;

public class RefreshStopRunnable implements Runnable {
    public final FolderListFragment owner;

    public RefreshStopRunnable(FolderListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshLayout.setRefreshing(false);
    }
}
