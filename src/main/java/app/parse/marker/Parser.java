package app.parse.marker;

/**
 * Marks a parser that turns a stream id into its {@link app.parse.config.VideoInfo}.
 */
public interface Parser {

}
