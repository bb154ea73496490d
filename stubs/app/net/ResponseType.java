// Stand-in for Fast Android Networking (com.androidnetworking.common.ResponseType): how a response body is read.
package app.net;

public enum ResponseType {
    STRING, JSON_OBJECT, JSON_ARRAY
}
