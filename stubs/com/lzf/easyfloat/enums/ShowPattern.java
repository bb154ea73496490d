// Stand-in for the EasyFloat library (com.lzf.easyfloat): ShowPattern, where a float shows.
// CURRENT_ACTIVITY floats inside one activity; ALL_TIME is a window over everything.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME
}
