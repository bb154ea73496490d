package app.player.cache;

/**
 * Tells whether the player's media cache already holds the whole of a URL.
 */
public interface CacheChecker {
    boolean isCached(String url);
}
