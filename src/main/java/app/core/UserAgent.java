/*
 * Supplies the User-Agent value: customAgent when set, otherwise a system property.
 */
package app.core;

public class UserAgent {
    public static String getHeaderName() {
        return StringDecoder.decode("");
    }

    /**
     * Read once when the class loads; it is null if the property is absent.
     */
    private static final String defaultAgent = System.getProperty(StringDecoder
            .decode(""));

    private static String customAgent;

    public static String getUserAgent() {
        return (customAgent == null) ? defaultAgent : customAgent;
    }
}
