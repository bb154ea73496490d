// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the queue Action that
// TransactionDelegate.loadRootTransaction enqueues (an anonymous class in the library).
package me.yokeyword.fragmentation.queue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.TransactionDelegate;

public class LoadRootAction implements Runnable {
    public final int containerId;
    public final ISupportFragment to;
    public final FragmentManager fm;
    public final boolean addToBackStack;

    /**
     * The delegate, action and allowAnim arguments are ignored in this stub, so no animation
     * setting reaches the fragment.
     */
    public LoadRootAction(TransactionDelegate delegate, int action, int containerId, ISupportFragment to, FragmentManager fm, boolean addToBackStack, boolean allowAnim) {
        this.containerId = containerId;
        this.to = to;
        this.fm = fm;
        this.addToBackStack = addToBackStack;
    }

    @Override
    public void run() {
        Fragment fragment = (Fragment) to;
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }
}
