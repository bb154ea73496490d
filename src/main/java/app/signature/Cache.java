package app.signature;

/**
 * Source of {@link SignatureDecoder}s for the player scripts that sign stream URLs.
 */
public interface Cache {

}
