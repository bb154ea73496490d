// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): ExtraTransaction and its ExtraTransactionImpl.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class ExtraTransaction {

    public static class ExtraTransactionImpl extends ExtraTransaction {
        public final SupportActivityDelegate delegate;

        public ExtraTransactionImpl(SupportActivityDelegate delegate) {
            this.delegate = delegate;
        }

        // Adds the fragment over the top one, in its container, on the back stack.
        public void start(ISupportFragment to, int launchMode) {
            FragmentManager fm = delegate.getSupportFragmentManager();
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
