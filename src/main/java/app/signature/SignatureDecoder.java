package app.signature;

/**
 * Turns the scrambled signature of a stream URL into the one the server accepts.
 */
public interface SignatureDecoder {

    String decode(String signature);
}
