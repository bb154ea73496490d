// Stand-in for Fast Android Networking (com.androidnetworking.common.ResponseType): how a response body is read.
package com.androidnetworking.common;

public enum ResponseType {
    STRING, JSON_OBJECT, JSON_ARRAY
}
