// Stand-in for Fast Android Networking (com.androidnetworking.common.ANRequest): a request with its GET and form-POST
// builders. Each request is handed on to OkHttp (the builder's client, else a default one); execute() runs it
// synchronously and reads the body as responseType says (String unless set).
package com.androidnetworking.common;

import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.ANRequestQueue;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest<T> {
    public static final OkHttpClient defaultClient = new OkHttpClient();

    public final Builder<T> builder;
    public ResponseType responseType = ResponseType.STRING;
    public StringRequestListener listener;

    public ANRequest(Builder<T> builder) {
        this.builder = builder;
    }

    public abstract static class Builder<T> {
        public String url;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Object tag;
        public OkHttpClient client;

        Builder(String url) {
            this.url = url;
        }

        /**
         * Returns nothing here, so header calls cannot be chained. The library's builders return
         * the builder from addHeaders.
         */
        public void addHeaders(String name, String value) {
            headers.put(name, value);
        }

        public Request.Builder newRequest() {
            Request.Builder request = new Request.Builder().url(url).tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            return request;
        }
    }

    public static class GetRequestBuilder<T> extends Builder<T> {
        public final Map<String, String> queryParams = new LinkedHashMap<>();

        public GetRequestBuilder(String url) {
            super(url);
        }

        public void addQueryParameter(String name, String value) {
            queryParams.put(name, value);
        }

        // appends a part to the request url
        public GetRequestBuilder<T> with(String part) {
            url += part;
            return this;
        }

        @Override
        public Request.Builder newRequest() {
            HttpUrl.Builder fullUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                fullUrl.addQueryParameter(param.getKey(), param.getValue());
            }
            return super.newRequest().url(fullUrl.build());
        }
    }

    public static class PostRequestBuilder<T> extends Builder<T> {
        public final Map<String, String> params = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Request.Builder newRequest() {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
            return super.newRequest().post(body.build());
        }
    }

    public ANResponse<T> execute() {
        return ANRequestQueue.getInstance().execute(this);
    }

    public ANResponse<T> executeForJSONObject() {
        responseType = ResponseType.JSON_OBJECT;
        return execute();
    }

    @SuppressWarnings("unchecked")
    public ANResponse<T> read(Response response) {
        try (ResponseBody body = response.body()) {
            String text = body.string();
            // Any status of 400 or more becomes a plain IOException holding the code and message.
            // The library instead reports an ANError that carries the error code and the error
            // body.
            if (response.code() >= 400) {
                return new ANResponse<>(null, new IOException("HTTP " + response.code() + " " + response.message()));
            }
            Object result = text;
            if (responseType == ResponseType.JSON_OBJECT) {
                result = new JSONObject(text);
            } else if (responseType == ResponseType.JSON_ARRAY) {
                result = new JSONArray(text);
            }
            return new ANResponse<>((T) result, null);
        } catch (IOException | JSONException e) {
            return new ANResponse<>(null, e);
        }
    }
}
