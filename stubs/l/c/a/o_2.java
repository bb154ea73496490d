// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): o_2 = the action of loadRootFragment.
package l.c.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class o_2 implements Runnable {
    public final int containerId;
    public final d_2 to;
    public final FragmentManager fm;
    public final boolean addToBackStack;

    public o_2(r delegate, int action, int containerId, d_2 to, FragmentManager fm, boolean addToBackStack, boolean allowAnim) {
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
