/*
 * Static helpers that validate, normalize and open HTTP connections. open rejects URLs that fail
 * decoding with the decoded charset and tries normalizeUrl, keeping the raw string if that fails.
 * It then opens the connection with a User-Agent header and timeouts. normalizeUrl repairs strings
 * that java.net.URI rejects by splitting them with java.net.URL and rebuilding them through URI's
 * multi-argument constructor.
 */
package app.core;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

/**
 * Utility methods to make HTTP connections robustly.
 */
public abstract class SafeHttpConnection extends HttpURLConnection {
    static boolean isBadEncoding(String urlString) {
        String encoding = StringDecoder.decode("");
        try {
            // Only UnsupportedEncodingException is caught. A malformed percent sequence makes
            // URLDecoder throw IllegalArgumentException, which reaches the caller.
            URLDecoder.decode(urlString, encoding);
            return false;
        } catch (UnsupportedEncodingException ex) {
            String prefix = StringDecoder.decode("");

            String msg = prefix + urlString;
            ErrorReporter.report(msg);
            return true;
        }
    }

    static boolean isInvalidUri(String url) {
        try {
            new URI(url);
        } catch (URISyntaxException ex) {
            return true;
        }
        return false;
    }

    static URI toUri(String urlString) throws MalformedURLException, URISyntaxException {
        try {
            URL url = new URL(urlString);
            // The multi-argument constructor quotes characters that are illegal in each component;
            // for example, a space in the path becomes %20.
            return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), url.getRef());
        } catch (Exception ex) {
            String prefix = StringDecoder.decode("");

            String msg = prefix + urlString;
            ErrorReporter.report(msg);
            // Reports, then rethrows. A precise rethrow lets the method declare only the checked
            // exceptions from its try block.
            throw ex;
        }
    }

    public static String normalizeUrl(String urlString)
            throws UnsupportedEncodingException, MalformedURLException, URISyntaxException {
        Checks.checkNotNull(urlString);

        if (isBadEncoding(urlString)) {
            String prefix = StringDecoder.decode("");

            throw new UnsupportedEncodingException(prefix + urlString);
        }
        // A valid URI is used as is, and only invalid strings are rebuilt. toURL needs an absolute
        // URI and throws IllegalArgumentException otherwise.
        URI url = isInvalidUri(urlString) ? toUri(urlString) : new URI(urlString);
        return url.toURL().toString();
    }

    public static HttpURLConnection open(String urlString) throws IOException {
        Checks.checkNotNull(urlString);

        if (isBadEncoding(urlString)) {
            String prefix = StringDecoder.decode("");

            throw new IllegalArgumentException(prefix + urlString);
        }

        String url = urlString;
        try {
            // Any normalization failure, checked or runtime, leaves the original string in use.
            url = normalizeUrl(urlString);
        } catch (Exception ex) {
            // fall back to unnormalized url
        }

        URL urlObj = new URL(url);
        URLConnection urlConnection = urlObj.openConnection();
        // The cast holds for http and https URLs; other schemes produce a ClassCastException.
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;

        String headerName = StringDecoder.decode("");

        String userAgent = UserAgent.getUserAgent();
        httpUrlConnection.setRequestProperty(headerName, userAgent);
        // Connect and read each fail with a timeout after 10000 ms.
        httpUrlConnection.setConnectTimeout(10 * 1000);
        httpUrlConnection.setReadTimeout(10 * 1000);
        return httpUrlConnection;
    }

    protected SafeHttpConnection() {
        super(null);
    }
}
