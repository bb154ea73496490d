package app.parse;

/**
 * Interface for generic response parsing logic.
 */
public interface Extractor {

}
