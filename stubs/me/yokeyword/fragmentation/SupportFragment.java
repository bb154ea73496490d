// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): SupportFragment.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import me.yokeyword.fragmentation.queue.PopAction;

public class SupportFragment extends Fragment implements ISupportFragment {
    public SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // Closes this fragment's screen.
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        TransactionDelegate delegate = _mActivity.mDelegate.mTransactionDelegate;
        delegate.enqueue(fm, new PopAction(delegate, 1, fm, fm));
    }
}
