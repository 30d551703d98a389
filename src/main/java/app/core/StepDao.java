/*
 * Data access for daily step records: insert, find by date, update with count, list all.
 */
package app.core;

import java.util.List;

public interface StepDao {

    public void insert(DailyStepRecord record);

    public DailyStepRecord getByDate(String date);

    public int update(DailyStepRecord record);

    public List<DailyStepRecord> getAll();
}
