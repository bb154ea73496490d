// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): e_2 = SupportActivity.
package l.c.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class e_2 extends AppCompatActivity {
    // mDelegate
    public final g_2 b_3 = new g_2(this);

    // getSupportDelegate
    public g_2 F() {
        return b_3;
    }

    // The top fragment gets the back press first, then onBackPressedSupport.
    @Override
    public void onBackPressed() {
        Fragment top = b_3.topFragment();
        if (top != null && ((d_2) top).a()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            b_3.e.b(fm, new q_2(b_3.e, 1, fm, fm));
        } else {
            finish();
        }
    }
}
