// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): q_2 = the action of pop.
package l.c.a;

import androidx.fragment.app.FragmentManager;

public class q_2 implements Runnable {
    public final FragmentManager fm;

    public q_2(r delegate, int action, FragmentManager fm, FragmentManager targetFm) {
        this.fm = fm;
    }

    @Override
    public void run() {
        fm.popBackStack();
    }
}
