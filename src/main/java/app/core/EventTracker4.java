package app.core;

import java.util.Map;

public interface EventTracker4 {
    void track(String eventId, Map<String, ? extends Object> params, ResultCallback3<?> callback);
}
