/*
 * Stores and updates CacheEntry records keyed by an int id, including their download progress.
 */
package app.core;

import java.util.List;

public interface TaskDao {

    List<CacheEntry> getTasksByType(int type);

    CacheEntry getTask(int id);

    void insertTask(CacheEntry entry);

    void deleteTask(int id);

    void updateProgress(int id, long bytesDownloaded, long totalBytes);
}
