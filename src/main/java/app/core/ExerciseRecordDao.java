/*
 * Data-access contract for ExerciseRecord rows: single inserts, and lookup of records by a start
 * and end time.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;

public interface ExerciseRecordDao {
    void insert(ExerciseRecord record);

    List<ExerciseRecord> findRange(long startTime, long endTime);
}
