// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): ISupportFragment.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    // True when the fragment consumed the back press.
    boolean onBackPressedSupport();
}
