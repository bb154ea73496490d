// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): SupportActivity.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import me.yokeyword.fragmentation.queue.PopAction;

public class SupportActivity extends AppCompatActivity {
    public final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    // The top fragment gets the back press first, then onBackPressedSupport.
    @Override
    public void onBackPressed() {
        Fragment top = mDelegate.topFragment();
        if (top != null && ((ISupportFragment) top).onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            mDelegate.mTransactionDelegate.enqueue(fm, new PopAction(mDelegate.mTransactionDelegate, 1, fm, fm));
        } else {
            finish();
        }
    }
}
