// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): a_2 = ExtraTransaction,
// a_2.a_3 = ExtraTransactionImpl.
package l.c.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class a_2 {

    public static class a_3 extends a_2 {
        public final g_2 delegate;

        public a_3(g_2 delegate) {
            this.delegate = delegate;
        }

        // start(to, launchMode): adds the fragment over the top one, in its container, on the back stack
        public void a(d_2 to, int launchMode) {
            FragmentManager fm = delegate.a();
            Fragment from = delegate.topFragment();
            Fragment fragment = (Fragment) to;
            String tag = fragment.getClass().getName();
            fm.beginTransaction()
                    .add(from.getId(), fragment, tag)
                    .hide(from)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }
}
