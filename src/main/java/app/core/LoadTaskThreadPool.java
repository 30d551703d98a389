/*
 * Fixed-size pool whose threads never time out and whose waiting work sits in an unbounded
 * priority queue, so queued downloads are taken by priority rather than by arrival.
 */
package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoadTaskThreadPool extends ThreadPoolExecutor {

    LoadTaskThreadPool(int poolSize, ThreadFactory threadFactory) {
        super(poolSize,
                poolSize,
                0,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(),
                threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Only LoadTask is accepted; any other Runnable fails this cast. The wrapper, also
        // returned as the Future, is the element the priority queue orders.
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask((LoadTask) task);
        execute(priorityFutureTask);
        return priorityFutureTask;
    }
}
