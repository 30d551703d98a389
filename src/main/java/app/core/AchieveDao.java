/*
 * Persists DailyAchievement records; the interface has a single insert operation.
 */
package app.core;

public interface AchieveDao {
    void insert(DailyAchievement record);
}
