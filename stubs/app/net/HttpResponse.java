// Stand-in for Fast Android Networking (com.androidnetworking.common.ANResponse): the result of a request, or its error.
package app.net;

public class HttpResponse<T> {
    public final T body;
    public final Exception error;

    public HttpResponse(T body, Exception error) {
        this.body = body;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }
}
