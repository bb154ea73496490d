// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the queue Action that TransactionDelegate.pop
// enqueues (an anonymous class in the library).
package me.yokeyword.fragmentation.queue;

import androidx.fragment.app.FragmentManager;
import me.yokeyword.fragmentation.TransactionDelegate;

public class PopAction implements Runnable {
    public final FragmentManager fm;

    public PopAction(TransactionDelegate delegate, int action, FragmentManager fm, FragmentManager targetFm) {
        this.fm = fm;
    }

    @Override
    public void run() {
        fm.popBackStack();
    }
}
