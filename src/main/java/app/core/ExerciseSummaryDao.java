/*
 * Storage contract for exercise summaries: insert one, read all, fetch one by id, list ids.
 */
package app.core;

import java.util.List;

public interface ExerciseSummaryDao {

    void insert(ExerciseSummary exerciseSummary);

    List<ExerciseSummary> getAll();

    ExerciseSummary getById(String id);

    List<String> getAllIds();
}
