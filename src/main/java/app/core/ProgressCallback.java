/*
 * Callbacks for progress updates, level changes between two rank items, and requests to save a
 * dated record.
 */
package app.core;

public interface ProgressCallback {

    void onProgress(int index, float distance, float consume, long time, int currentStep, int stepTarget);

    void onLevelChanged(int index, float distance, float consume, String label, RankItem current, RankItem next);

    void onSaveRecord(String date, int index, long time ,int currentStep);

}
