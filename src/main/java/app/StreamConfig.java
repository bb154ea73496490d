package app;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the stream lookup: the HTTP headers sent with every request.
 */
public class StreamConfig {

    public final Map<String, String> headers = new HashMap<>();
}
