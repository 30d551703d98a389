package app.core;

public interface StepRecordStore {
    void insert(ProgressState record);

    void update(ProgressState record);

    ProgressState findById(String id);
}
