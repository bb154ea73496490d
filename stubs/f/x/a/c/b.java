// Stand-in for the EasyFloat library (com.lzf.easyfloat, shrunk to f.x.a): SidePattern. RESULT_SIDE moves the float
// to the nearer side edge when a drag ends.
package f.x.a.c;

public enum b {
    RESULT_SIDE
}
