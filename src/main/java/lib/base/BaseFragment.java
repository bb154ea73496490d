package lib.base;

import me.yokeyword.fragmentation.SupportFragment;

// Base of the app's fragments: a Fragmentation SupportFragment.
public abstract class BaseFragment extends SupportFragment {
}
