// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): TransactionDelegate.
package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentManager;

public class TransactionDelegate {
    // Fragment actions run on the main thread, in order.
    public void enqueue(FragmentManager fm, Runnable action) {
        action.run();
    }
}
