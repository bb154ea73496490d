package app.util;

/**
 * String building helpers shared by the cache keys and the stream lookup.
 */
public class StringFormat {

    public static StringBuilder newBuilder(String start) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        return sb;
    }

    public static String concat(String prefix, StringBuilder sb, String end) {
        sb.append(prefix);
        sb.append(end);
        return sb.toString();
    }
}
