// Stand-in for the EasyFloat library (com.lzf.easyfloat): OnPermissionResult.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {

    void permissionResult(boolean granted);
}
