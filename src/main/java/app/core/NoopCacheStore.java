/*
 * TaskDao that stores nothing, which ImageSettings selects when caching is off or unset. Writes do
 * nothing; getTask and getTasksByType return null, not an empty list.
 */
package app.core;

import java.util.List;

public class NoopCacheStore implements TaskDao {
    @Override
    public CacheEntry getTask(int id) {
        return null;
    }

    @Override
    public void insertTask(CacheEntry task) {
    }

    @Override
    public void updateProgress(int id, long progress, long total) {
    }

    @Override
    public void deleteTask(int id) {
    }

    @Override
    public List<CacheEntry> getTasksByType(int status) {
        return null;
    }
}
