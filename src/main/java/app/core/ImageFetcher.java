/*
 * Pluggable network fetcher contract; ImageSettings.getFetcher returns a copy() of the configured
 * instance on every call.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public interface ImageFetcher extends Cloneable {
    void fetch(LoadRequest request) throws IOException;

    InputStream openStream() throws IOException;

    int read() throws IOException;

    long getContentLength();

    void close();

    String getHeader(String name);

    ImageFetcher copy();
}
