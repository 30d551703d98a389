package app.core;

import java.util.List;

/**
 * The server's answer to an event upload: the new sampling rate of each endpoint.
 */
public class ConfigResponse {
    public List<Entry> configs;

    public static class Entry {
        public String tag;
        public float v;
    }
}
