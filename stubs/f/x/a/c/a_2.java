// Stand-in for the EasyFloat library (com.lzf.easyfloat, shrunk to f.x.a): ShowPattern, where a float shows.
// CURRENT_ACTIVITY floats inside one activity; ALL_TIME is a window over everything.
package f.x.a.c;

public enum a_2 {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME
}
