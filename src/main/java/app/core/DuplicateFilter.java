package app.core;

import java.util.HashSet;

/**
 * Keeps the keys of the ads a slot has handed out for its current show request, so that one
 * request never gets the same ad (the same cache key) twice. A new request clears it.
 */
public final class DuplicateFilter {

    private final HashSet<String> keys;

    public DuplicateFilter(int level) {
        this.keys = new HashSet<>(Math.max(level, 1) * 2);
    }

    public final synchronized void clearKeys() {
        keys.clear();
    }

    /**
     * False when an ad with the same key was already handed out, else remembers the key.
     */
    public final synchronized boolean tryAdd(AdViewBase item) {
        return item != null && keys.add(item.getCacheKey());
    }
}
