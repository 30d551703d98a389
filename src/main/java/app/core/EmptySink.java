/*
 * Provides a ConfigSource with no in-app keys that drops every saved report; start uses it when no
 * sink is given.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EmptySink implements ConfigSource {
    EmptySink() {
    }

    @Override
    public List<String> getKeys() {
        return new ArrayList<>();
    }

    @Override
    public void save(String target, Map<?, ?> data) {
        // Reports are discarded.
    }
}
