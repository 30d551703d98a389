/*
 * Groups child task nodes under one parent that also records a done flag and an error. Children
 * are added through addChild or addChildObject and read through getChildren, and allDone checks
 * every child's done flag; the group's own done flag and error are kept apart from that check.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class TaskGroup
implements
        Cancelable, TaskErrorSink, TaskNode
{
    private final List<TaskNode> _children = new ArrayList<>();
    private final AtomicBoolean _done = new AtomicBoolean(false);
    private final AtomicReference<Throwable> _error = new AtomicReference<>(null);


    @Override
    public void addChildObject(Object o) { addChild((TaskNode)o); }    // adapt to Node


    /**
     * The view is backed by the live list, so it shows children added later.
     */
    @Override
    public synchronized Collection<TaskNode> getChildren() {
        // Return an unmodifiable view
        return Collections.unmodifiableCollection(_children);
    }


    public synchronized void addChild(TaskNode child) { _children.add(child); }

    @Override
    public boolean allDone() {
        // An empty group counts as all done.
        for (TaskNode child: getChildren())  {
            if (!child.isDone()) return false;
        }
        return true;
    }

    @Override
    public synchronized void setDone(boolean b) {
        _done.set(b);
    }

    @Override
    public boolean isDone() {
        return _done.get();
    }

    @Override
    public Priority getPriority() { return Priority.NORMAL; }

    @Override
    public void setError(Throwable e) {
        _error.set(e);
    }

    @Override
    public int compareTo(Object o) {
        return Priority.compareTo(this, o);
    }

    public static boolean isTaskLike(Object o) {
        // true only if o is non-null and implements all three interfaces
        try {
            // Casting null throws no exception, so a null argument gets past the casts and fails
            // only at the null checks.
            return (((Cancelable) o) != null && ((TaskNode) o) != null && ((TaskErrorSink) o) != null);
        } catch (ClassCastException e) {
            return false;
        }
    }
}
