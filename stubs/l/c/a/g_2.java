// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): g_2 = SupportActivityDelegate.
package l.c.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class g_2 {
    public final FragmentActivity activity;
    // mTransactionDelegate
    public final r e = new r();

    public g_2(FragmentActivity activity) {
        this.activity = activity;
    }

    // getSupportFragmentManager
    public FragmentManager a() {
        return activity.getSupportFragmentManager();
    }

    // extraTransaction
    public a_2 p() {
        return new a_2.a_3(this);
    }

    // The last supporting fragment added to the activity, or null.
    public Fragment topFragment() {
        List<Fragment> fragments = a().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof d_2) {
                return fragments.get(i);
            }
        }
        return null;
    }
}
