/*
 * The helpers open their connections through SafeHttpConnection and always disconnect in a finally
 * block. readBody checks the status, undoes gzip and reads the whole body into memory. Both
 * getText and requestBytes go through appendParams, which builds the query string.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Plain HTTP calls of the in-house ad code (VAST documents, tracking URLs, report bodies),
 * on SafeHttpConnection connections.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    /** GETs the url with the params appended to its query and returns the body as UTF-8 text. */
    public static String getText(String url, Map<String, String> params) throws IOException {
        return new String(requestBytes(url, params, false), "UTF-8");
    }

    /** GETs the url with the params appended to its query and returns the body. */
    public static byte[] requestBytes(String url, Map<String, String> params, boolean gzip) throws IOException {
        HttpURLConnection connection = SafeHttpConnection.open(appendParams(url, params));
        if (gzip) {
            // Once this header is set by hand, the body may come back compressed. readBody unwraps
            // it by checking Content-Encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip");
        }
        try {
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** POSTs the body (gzipped if asked) and returns the response body as UTF-8 text. */
    public static String postRequest(String url, String body, boolean gzip) throws IOException {
        HttpURLConnection connection = SafeHttpConnection.open(url);
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // A null body sends zero bytes.
            byte[] data = body != null ? body.getBytes("UTF-8") : new byte[0];
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                GZIPOutputStream zip = new GZIPOutputStream(packed);
                zip.write(data);
                // The GZIP stream must be closed before toByteArray, because close writes the
                // remaining data and the trailer. Without it the server receives a truncated
                // stream.
                zip.close();
                data = packed.toByteArray();
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return new String(readBody(connection), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String appendParams(String url, Map<String, String> params) throws IOException {
        // An empty or null map leaves the url untouched. A map whose entries all have a null key
        // or value also returns the url unchanged.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            separator = '&';
        }
        return sb.toString();
    }

    private static byte[] readBody(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        // Codes from 200 to 399 are read as a body. Anything else, including 4xx and 5xx, becomes
        // an IOException that carries the code and the url.
        if (code < 200 || code >= 400) {
            throw new IOException("HTTP " + code + " " + connection.getURL());
        }
        InputStream in = connection.getInputStream();
        if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
            in = new java.util.zip.GZIPInputStream(in);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until the stream ends. The whole body is held in memory.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
