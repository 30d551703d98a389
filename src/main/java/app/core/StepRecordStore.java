/*
 * Storage contract for StepRecord objects: insert, update and lookup by string id.
 */
package app.core;

public interface StepRecordStore {
    void insert(StepRecord record);

    void update(StepRecord record);

    StepRecord findById(String id);
}
