/*
 * Immutable snapshot of a step number with completed and synced flags, all fixed at construction
 * and exposed only through getters.
 */
package app.core;

public class ProgressState {

    private int step;
    private boolean completed;
    private boolean synced;

    public ProgressState(int step, boolean completed, boolean synced) {
        this.step = step;
        this.completed = completed;
        this.synced = synced;
    }

    public int getStep() {
        return step;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isSynced() {
        return synced;
    }

}
