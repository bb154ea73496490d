package app.signature;

import app.ad.StringCipher;
import app.http.HttpClient;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * {@link Cache} that keeps one decoder per player script URL, with the patterns that read a decoder out of a script.
 */
public class SignatureCache implements Cache {

    /**
     * Patterns of one call in the signature function.
     */
    public static final Pattern[] fallbackPatterns = {
            Pattern.compile(StringCipher.decrypt("")),
            Pattern.compile(StringCipher.decrypt(""))};

    public final Map<String, SignatureDecoder> signatureDecoders = new HashMap<>();

    /**
     * Fetches the player scripts.
     */
    public final HttpClient httpClient;

    /**
     * Patterns that find the name of the signature function in a player script.
     */
    public final Collection<Pattern> patterns = Arrays.asList(
            Pattern.compile(StringCipher.decrypt("")),
            Pattern.compile(StringCipher.decrypt("")),
            Pattern.compile(StringCipher.decrypt("")));

    /**
     * The step that each helper member performs, found by matching the member's body.
     */
    public final Map<Pattern, TokenHandler> tokenHandlers = new HashMap<>();

    public SignatureCache(HttpClient httpClient) {
        this.httpClient = httpClient;
        tokenHandlers.put(Pattern.compile(StringCipher.decrypt("")), new TokenHandler.Reverse());
        tokenHandlers.put(Pattern.compile(StringCipher.decrypt("")), new TokenHandler.Splice());
        tokenHandlers.put(Pattern.compile(StringCipher.decrypt("")), new TokenHandler.Swap());
    }
}
