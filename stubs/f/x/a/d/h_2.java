// Stand-in for the EasyFloat library (com.lzf.easyfloat, shrunk to f.x.a): OnPermissionResult.
package f.x.a.d;

public interface h_2 {

    void a(boolean granted);
}
