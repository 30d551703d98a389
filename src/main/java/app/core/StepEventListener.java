/*
 * Callbacks from a step source: new count values, and the start and end of active stepping.
 */
package app.core;

public interface StepEventListener {
    void onStepChanged(int totalSteps);
    void onStart();
    void onStop();
}
