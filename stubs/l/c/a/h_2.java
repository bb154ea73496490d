// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): h_2 = SupportFragment.
package l.c.a;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class h_2 extends Fragment implements d_2 {
    // _mActivity
    public e_2 c_3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        c_3 = (e_2) getActivity();
    }

    // onBackPressedSupport
    @Override
    public boolean a() {
        return false;
    }

    // pop(): closes this fragment's screen
    public void t() {
        FragmentManager fm = getParentFragmentManager();
        r delegate = c_3.b_3.e;
        delegate.b(fm, new q_2(delegate, 1, fm, fm));
    }
}
