// Stand-in for the EasyFloat library (com.lzf.easyfloat): SidePattern. RESULT_SIDE moves the float
// to the nearer side edge when a drag ends.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_SIDE
}
