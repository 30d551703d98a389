package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class TaskGroup
implements
        Cancelable, Observer3, Node2
{
    private final List<Node2> _children = new ArrayList<>();
    private final AtomicBoolean _done = new AtomicBoolean(false);
    private final AtomicReference<Throwable> _error = new AtomicReference<>(null);


    @Override
    public void addChildObject(Object o) { addChild((Node2)o); }    // adapt to Node


    @Override
    public synchronized Collection<Node2> getChildren() {
        // Return an unmodifiable view
        return Collections.unmodifiableCollection(_children);
    }


    public synchronized void addChild(Node2 child) { _children.add(child); }

    @Override
    public boolean allDone() {
        for (Node2 child: getChildren())  {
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
            return (((Cancelable) o) != null && ((Node2) o) != null && ((Observer3) o) != null);
        } catch (ClassCastException e) {
            return false;
        }
    }
}
