/*
 * Fetches a LoadRequest over a URLConnection and exposes the response status, body stream, length
 * and headers. fetch must run first, because it opens the connection that the other reading
 * methods use. The connection is kept in a field, so each instance serves one request at a time,
 * and copy or clone return a fresh instance with none open.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpUrlClient implements ImageFetcher {

    private URLConnection connection;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    } 

    @Override
    public ImageFetcher copy() {
        return new HttpUrlClient();
    }  

    @Override
    public void fetch(LoadRequest request) throws IOException {
        final URLConnection connection = new URL(request.getUrl()).openConnection();
        this.connection = connection;
        // The read timeout comes from request.getWidth() and the connect timeout from getHeight(),
        // both in milliseconds as URLConnection expects.
        connection.setReadTimeout(request.getWidth());
        connection.setConnectTimeout(request.getHeight());
        // The header value is formatted from the request's total byte count and is sent along with
        // a second header that carries the cache key.
        final String bytesRange = String.format(Locale.ENGLISH, StringDecoder.decode(""), request.getTotalBytes());
        connection.addRequestProperty(StringDecoder.decode(""), bytesRange);
        connection.addRequestProperty(StringDecoder.decode(""), request.getCacheKey());
        addRequestHeaders(request);
        // Headers must all be added before connect, because URLConnection rejects request
        // properties once connected.
        connection.connect();
    }

    @Override
    public int read() throws IOException {
        // A non-HTTP connection reports 0 as the status.
        int statusCode = 0;
        if (connection instanceof HttpURLConnection) {
            statusCode = ((HttpURLConnection) connection).getResponseCode();
        }
        return statusCode;
    }

    @Override
    public InputStream openStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void close() {
    }

    @Override
    public long getContentLength() {
        String contentLength = connection.getHeaderField(StringDecoder.decode(""));
        // Yields -1 when the header is absent or not a number, since Long.parseLong throws
        // NumberFormatException for null as well as for bad text.
        long length = -1;
        try {
            length = Long.parseLong(contentLength);
        } catch (NumberFormatException e) {
            // nothing to do
        }
        return length;
    }

    @Override
    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    private void addRequestHeaders(LoadRequest share) {
        HashMap<String, List<String>> headers = share.getHeaders();
        if (headers != null) {
            // Each value in a header's list is added on its own, so a name with several values is
            // sent several times; a null list is skipped.
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String key = entry.getKey();
                List<String> values = entry.getValue();
                if (values != null) {
                    for (String value : values) {
                        connection.addRequestProperty(key, value);
                    }
                }
            }
        }
    }
}
