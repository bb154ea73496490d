// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): SupportActivityDelegate.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivityDelegate {
    public final FragmentActivity activity;
    public final TransactionDelegate mTransactionDelegate = new TransactionDelegate();

    public SupportActivityDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction.ExtraTransactionImpl(this);
    }

    // The last supporting fragment added to the activity, or null.
    public Fragment topFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return fragments.get(i);
            }
        }
        return null;
    }
}
