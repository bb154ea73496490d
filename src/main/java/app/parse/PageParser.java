package app.parse;

import app.ApiException;
import app.ad.StringCipher;
import app.http.HttpClient;
import app.http.HttpFetcher;
import app.http.request.Request;
import app.http.result.Response;
import app.util.StringFormat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link Extractor} that pulls data out of fetched pages with regular expressions.
 */
public class PageParser implements Extractor {

    public static final String DEFAULT_CLIENT_VERSION = StringCipher.decrypt("");

    /**
     * Patterns tried in order to find the JSON data embedded in a page.
     */
    public static final List<Pattern> PLAYER_CONFIG_PATTERNS =
            Arrays.asList(
                    Pattern.compile(StringCipher.decrypt("")),
                    Pattern.compile(StringCipher.decrypt("")),
                    Pattern.compile(StringCipher.decrypt("")));

    public static final List<Pattern> ALTERNATE_PLAYER_CONFIG_PATTERNS =
            Arrays.asList(
                    Pattern.compile(StringCipher.decrypt("")),
                    Pattern.compile(StringCipher.decrypt("")));

    // These patterns are compiled but not kept.
    static {
        Pattern.compile(StringCipher.decrypt(""));
        Pattern.compile(StringCipher.decrypt(""));
    }

    /**
     * Pattern used to pull a value out of a fetched page.
     */
    public static final Pattern JS_URL_PATTERN =
            Pattern.compile(StringCipher.decrypt(""));

    /**
     * Pattern tried when {@link #VALUE_PATTERN} finds nothing.
     */
    public static final Pattern FALLBACK_JS_URL_PATTERN =
            Pattern.compile(StringCipher.decrypt(""));

    /**
     * The {@link HttpClient} used to fetch pages.
     */
    public final HttpClient fetcher;

    public PageParser(HttpClient fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * @param json Parsed JSON data.
     * @return the first matching value, or {@link #DEFAULT_SOURCE} if none matches
     */
    public String getClientVersion(JSONObject json) {
        JSONArray array = json.getJSONArray(StringCipher.decrypt(""));
        if (array == null) {
            return DEFAULT_CLIENT_VERSION;
        }

        for (int i = 0; i < array.size(); i++) {
            JSONArray entries = array.getJSONObject(i).getJSONArray(StringCipher.decrypt(""));
            for (int x = 0; x < entries.size(); x++) {
                if (entries.getJSONObject(x).getString(StringCipher.decrypt("")).equals(StringCipher.decrypt(""))) {
                    return entries.getJSONObject(x).getString(StringCipher.decrypt(""));
                }
            }
        }
        return DEFAULT_CLIENT_VERSION;
    }

    /**
     * @param args Parsed JSON data.
     * @param path Path of the page to fetch when {@code args} lacks the value.
     * @return the resolved value
     */
    public String getJsUrl(JSONObject args, String path)
            throws ApiException {
        String value = null;

        if (args.containsKey(StringCipher.decrypt(""))) {
            value = args.getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt(""));
        } else {
            String url = StringFormat.concat("", new StringBuilder(), path);
            Request request = new Request(url);
            HttpFetcher httpFetcher = (HttpFetcher) fetcher;

            String page =
                    (String) ((Response) httpFetcher.executeAsync(request)).getValue();

            Matcher matcher = JS_URL_PATTERN.matcher(page);

            if (matcher.find()) {
                value =
                        matcher.group(1).replace(StringCipher.decrypt(""), "");
            } else {
                matcher = FALLBACK_JS_URL_PATTERN.matcher(page);
                if (matcher.find()) {
                    value =
                            matcher.group(1).replace(StringCipher.decrypt(""), "");
                }
            }
        }

        if (value == null) {
            throw new ApiException.MissingKeyException(
                    StringCipher.decrypt(""));
        }

        return StringFormat.concat("", new StringBuilder(), value);
    }

    public JSONObject parsePlayerConfig(String page) throws ApiException {

        String data = null;
        for (Pattern pattern : PLAYER_CONFIG_PATTERNS) {
            Matcher matcher = pattern.matcher(page);
            if (matcher.find()) {
                data = matcher.group(1);
                break;
            }
        }
        if (data == null) {
            throw
                    new ApiException.MissingKeyException(
                            StringCipher.decrypt(""));
        }

        try {
            JSONObject response = JSON.parseObject(data);
            if (response.containsKey(StringCipher.decrypt(""))) {
                return response;
            } else {
                // Nest the parsed object two levels deep under the expected keys.
                JSONObject wrapped = new JSONObject();
                String outerKey = StringCipher.decrypt("");
                JSONObject inner = new JSONObject();
                inner.fluentPut(StringCipher.decrypt(""), response);
                wrapped.fluentPut(outerKey, inner);
                return wrapped;
            }
        } catch (Exception e) {
            throw
                    new ApiException.MissingKeyException(
                            StringCipher.decrypt(""));
        }
    }

}
