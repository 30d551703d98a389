/*
 * Wraps a LoadTask so that tasks can be ordered first by load policy and then by priority number.
 * A different policy decides alone: the one with the higher ordinal sorts first. Under the same
 * policy, the smaller priority value sorts first. For example, ordinals 2 against 0 give 0 - 2 =
 * -2, which places this task ahead.
 */
package app.core;

import java.util.concurrent.FutureTask;

public class PriorityFutureTask extends FutureTask<LoadTask> implements Comparable {

    private final LoadTask task;

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when compared with anything other than a PriorityFutureTask.
        return comparePriority((PriorityFutureTask) o);
    }

    PriorityFutureTask(LoadTask task) {
        super(task, null);
        this.task = task;
    }

    public int comparePriority(PriorityFutureTask task) {
        LoadPolicy policy = this.task.policy;
        LoadPolicy otherPolicy = task.task.policy;
        return policy == otherPolicy ? this.task.priority - task.task.priority : otherPolicy.ordinal() - policy.ordinal();
    }
}
