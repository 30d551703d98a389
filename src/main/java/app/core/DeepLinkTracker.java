/*
 * Callback that tracks one deep link from a string and its string parameters.
 */
package app.core;

import java.util.Map;

public interface DeepLinkTracker {
    void track(String apply, Map<String, String> prepare);
}
