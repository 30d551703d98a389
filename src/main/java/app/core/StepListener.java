/*
 * Callback receiving the total step count, active time and sensor type.
 */
package app.core;

public interface StepListener {
    void onStepsChanged(int totalSteps, long activeTime, int sensorType);
}
