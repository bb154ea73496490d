// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), under the obfuscated names the app uses:
// d_2 = ISupportFragment.
package l.c.a;

public interface d_2 {
    // onBackPressedSupport: true when the fragment consumed the back press
    boolean a();
}
