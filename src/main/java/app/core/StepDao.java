package app.core;

import java.util.List;

public interface StepDao {

    public void insert(StepRecord record);

    public StepRecord getByDate(String date);

    public int update(StepRecord record);

    public List<StepRecord> getAll();
}
