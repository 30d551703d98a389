/*
 * Data-access contract for ExerciseProgress: insert, lookup by a boolean flag, first record, a
 * time-range query, and a row count.
 */
package app.core;

import java.util.List;

public interface RecordDao {
    void insert(ExerciseProgress progress);

    ExerciseProgress findByFlag(boolean flag);

    ExerciseProgress findFirst();

    List<ExerciseProgress> findRange(long start, long end);

    int count();
}
