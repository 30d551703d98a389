/*
 * Unit of work for PriorityThreadPool: run() just calls doWork(), and priority sets its place in
 * the pool's queue.
 */
package app.core;

import java.util.concurrent.Future;

public abstract class PriorityTask implements Runnable {

    public int priority;
    public Future<?> future;

    @Override
    public void run() {
        doWork();
    }

    @Override
    public abstract int hashCode();

    public abstract void doWork();
}
