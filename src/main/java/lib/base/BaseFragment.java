package lib.base;

import l.c.a.h_2;

// Base of the app's fragments: a Fragmentation SupportFragment (c_3 host activity, t() pop, a() back press).
public abstract class BaseFragment extends h_2 {
}
