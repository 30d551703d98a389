package app.core;

/**
 * Full url of a path on the in-house ad server.
 */
public class UrlBuilder {
    private static final String BASE_URL = StringDecoder.decode("");

    public static String build(String path) {
        return BASE_URL + path;
    }
}
