// Stand-in for Fast Android Networking (com.androidnetworking.interfaces.StringRequestListener): the answer of a queued
// request, delivered on the main thread.
package app.net;

public interface StringListener {
    void onResponse(String response);

    void onError(Exception error);
}
