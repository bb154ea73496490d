// Stand-in for the EasyFloat library (com.lzf.easyfloat): OnInvokeView, told the float's view once it is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
