// Stand-in for Fast Android Networking (com.androidnetworking.common.ANResponse): the result of a request, or its error.
package com.androidnetworking.common;

public class ANResponse<T> {
    public final T result;
    public final Exception error;

    public ANResponse(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
