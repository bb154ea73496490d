// Stand-in for Fast Android Networking (com.androidnetworking.interfaces.StringRequestListener): the answer of a queued
// request, delivered on the main thread.
package com.androidnetworking.interfaces;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(Exception error);
}
