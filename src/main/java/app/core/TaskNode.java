package app.core;

import java.util.Collection;

/**
 * A task in a tree of tasks (TaskGroup): it has children, is done once they all are, and orders by
 * its Priority.
 */
public interface TaskNode extends Comparable {
    void addChildObject(Object o);

    Collection<TaskNode> getChildren();

    boolean allDone();

    boolean isDone();

    Priority getPriority();
}
