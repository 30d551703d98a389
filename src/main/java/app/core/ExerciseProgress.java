/*
 * Mutable holder for an exercise's progress, duration in milliseconds, position and completion
 * flag.
 */
package app.core;

public class ExerciseProgress {
    public float progress = 0.0F;
    public long durationMs = 0;
    public int position;
    public boolean completed;
}
