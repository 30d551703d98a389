package app.core;

import java.util.Map;

public interface EventTracker3 {
    void track(String apply, Map<String, String> prepare);
}
