package lib.base;

import me.yokeyword.fragmentation.SupportActivity;

// Base of the app's plain activities: a Fragmentation SupportActivity, so that its fragments find their host.
public abstract class FragmentActivityBase extends SupportActivity {
}
