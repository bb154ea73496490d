// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): r = TransactionDelegate.
package l.c.a;

import androidx.fragment.app.FragmentManager;

public class r {
    // enqueue(fm, action): fragment actions run on the main thread, in order
    public void b(FragmentManager fm, Runnable action) {
        action.run();
    }
}
