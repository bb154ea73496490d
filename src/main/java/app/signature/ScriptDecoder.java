/*
 * Decodes a signature by passing its characters through each token in order. Each step is done by
 * the handler stored under the token's function name.
 */
package app.signature;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * {@link SignatureDecoder} that replays the steps read from a player script.
 */
public class ScriptDecoder implements SignatureDecoder {

    public final ArrayList<ScriptToken> tokens;
    public final HashMap<String, TokenHandler> handlers;

    public ScriptDecoder(ArrayList<ScriptToken> tokens, HashMap<String, TokenHandler> handlers) {
        this.tokens = tokens;
        this.handlers = handlers;
    }

    @Override
    public String decode(String signature) {
        char[] chars = signature.toCharArray();
        for (ScriptToken token : tokens) {
            // Each step gets the previous step's output, so the token order decides the result.
            // Every token's function must have an entry in handlers.
            chars = handlers.get(token.function).apply(chars, token.argument);
        }
        return String.valueOf(chars);
    }
}
