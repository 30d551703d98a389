/*
 * Callback receiving a step count with distance, calories, time text and two RankItem records.
 */
package app.core;

public interface StepUpdateListener {
    void onStepsUpdated(int stepCount, float distance, float calories, String timeText, RankItem lastRecord, RankItem totalRecord);
}
