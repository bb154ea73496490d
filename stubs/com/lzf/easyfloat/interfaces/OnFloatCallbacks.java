// Stand-in for the EasyFloat library (com.lzf.easyfloat): OnFloatCallbacks.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnFloatCallbacks {

    /** Whether the float was made, why not, and its view. */
    void createdResult(boolean isCreated, String message, View view);

    /** The float has been closed. */
    void dismiss();
}
