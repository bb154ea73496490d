// Stand-in for the EasyFloat library (com.lzf.easyfloat, shrunk to f.x.a): OnFloatCallbacks.
package f.x.a.d;

import android.view.View;

public interface e_2 {

    /** createdResult: whether the float was made, why not, and its view. */
    void a(boolean isCreated, String message, View view);

    /** dismiss: the float has been closed. */
    void b();
}
