/*
 * Turns a key into a single string by asking up to two HTTP endpoints in turn and picking one
 * field out of each JSON reply. fetchValue tries a GET on baseUrl plus the key first and only
 * posts the key to apiUrl when that yields nothing. It then records an analytics event saying
 * which path succeeded. fetchFallback makes only that POST but selects the entry by a different
 * rule. Both run requests synchronously, so they block the calling thread, and they return an
 * empty string rather than throwing when anything fails.
 */
package app.data;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.player.SongLinkFetcher;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteLookup {

    public static final String TAG = RemoteLookup.class.getSimpleName();

    public static final String baseUrl = StringCipher.decrypt("");
    public static final String apiUrl = StringCipher.decrypt("");

    // Tries the GET endpoint first, then falls back to the form endpoint
    public static String fetchValue(String key) {
        // Stays empty unless a matching entry is fully parsed, and the fallback decision depends
        // on that.
        String value = "";

        try {
            StringCipher.decrypt("");
            String url = baseUrl + key;
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(url);
            // The header value is the key wrapped between two fixed strings, so it changes with
            // every lookup.
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("")+key+StringCipher.decrypt(""));
            // SongLinkFetcher.pickRandomHost supplies this header value anew on each call.
            request.addHeaders(StringCipher.decrypt(""), SongLinkFetcher.pickRandomHost());
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));

            // execute() runs the request on the current thread and returns only when the reply or
            // an error is in.
            ANResponse response = new ANRequest<>(request).execute();
            if(response.isSuccess()){
                String result = (String) response.result;
                JSONObject root = new JSONObject(result);
                JSONObject query = root.optJSONObject(StringCipher.decrypt(""));
                if (query != null) {
                    JSONArray pods = query.optJSONArray(StringCipher.decrypt(""));
                    if (pods != null && pods.length() > 0) {
                        for (int i = 0; i < pods.length(); i++) {
                            JSONObject pod = pods.getJSONObject(i);
                            // Only the first element whose named field equals the constant is
                            // used. Its first subpod's first text entry becomes the value. If
                            // either array is empty, getJSONObject or getString throws and the
                            // catch below leaves value empty.
                            if (StringCipher.decrypt("").equals(pod.getString(StringCipher.decrypt(""))) ) {
                                JSONArray subpods = pod.getJSONArray(StringCipher.decrypt(""));
                                JSONObject obj = subpods.getJSONObject(0);
                                JSONArray plaintext = obj.getJSONArray(StringCipher.decrypt(""));
                                value = plaintext.getString(0);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats null and "" alike, so any failure of the GET path reaches the
        // second request.
        if (TextUtils.isEmpty(value)) {
            StringCipher.decrypt("");
            try {
                String url = apiUrl;
                ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(url);
                request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                request.addHeaders(StringCipher.decrypt(""), SongLinkFetcher.pickRandomHost());
                request.params.put(StringCipher.decrypt(""), key);
                request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));

                ANResponse response = new ANRequest<>(request).execute();
                if(response.isSuccess()) {
                    String result = (String) response.result;
                    JSONObject root = new JSONObject(result);
                    JSONArray pods = root.getJSONArray(StringCipher.decrypt(""));
                    for (int i = 0; i < pods.length(); i++) {
                        JSONObject pod = pods.getJSONObject(i);
                        // optBoolean gives false when the field is missing or not boolean, so such
                        // entries are skipped rather than raising an error.
                        boolean valid = pod.optBoolean( StringCipher.decrypt(""));
                        if (valid) {
                            value = pod.getString(StringCipher.decrypt(""));
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Separate analytics events mark a POST success and a GET success. Nothing is logged
            // when both attempts come back empty.
            if (!TextUtils.isEmpty(value)) {
                MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
            }
        } else {
            MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
        }
        // An empty string means neither endpoint produced a value.
        return value;
    }

    /**
     * Posts the key to apiUrl and returns the named field of the first entry whose tag-like field
     * equals a constant. It returns an empty string on any failure and logs no analytics event.
     */
    public static String fetchFallback(String key){
        String fallback = "";
        try {
            StringCipher.decrypt("");
            String url = apiUrl;
            ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(url);
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), SongLinkFetcher.pickRandomHost());
            request.params.put(StringCipher.decrypt(""), key);
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            request.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));

            ANResponse response = new ANRequest<>(request).execute();
            if(response.isSuccess()) {
                String result = (String) response.result;
                JSONObject root = new JSONObject(result);
                JSONArray pods = root.getJSONArray(StringCipher.decrypt(""));
                for (int i = 0; i < pods.length(); i++) {
                    JSONObject pod = pods.getJSONObject(i);
                    // optString returns "" for a missing field, so the equality test just fails
                    // for that entry.
                    String tmp = pod.optString(StringCipher.decrypt(""));
                    if (StringCipher.decrypt("").equals(tmp)) {
                        fallback = pod.getString(StringCipher.decrypt(""));
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return fallback;
    }
}
