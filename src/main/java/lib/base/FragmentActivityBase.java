package lib.base;

import l.c.a.e_2;

// Base of the app's plain activities: a Fragmentation SupportActivity, so that its fragments find their host.
public abstract class FragmentActivityBase extends e_2 {
}
