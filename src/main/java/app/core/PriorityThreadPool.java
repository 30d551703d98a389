/*
 * Runs PriorityTask work on three permanent background threads and takes waiting work in ascending
 * priority value. submit wraps each task in a PriorityFuture, which the PriorityBlockingQueue
 * orders through compareTo on the tasks' priority fields. WorkerFactory makes PriorityWorker
 * threads that lower themselves to Android's background priority before they run. Only queued work
 * is ordered: while fewer than three threads exist, execute hands a new task straight to a new
 * thread.
 */
package app.core;

import android.os.Process;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {

    @SuppressWarnings("unchecked")
    PriorityThreadPool() {
        // create permanent worker threads.
        super(3, 3, 0L,
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new WorkerFactory());
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Throws ClassCastException for a Runnable that is not a PriorityTask. The wrapper is what
        // makes the queue entries comparable.
        PriorityFuture future = new PriorityFuture((PriorityTask) runnable);
        execute(future);
        return future;
    }

    final class PriorityFuture extends FutureTask implements Comparable {

        private final PriorityTask task;

        PriorityFuture(PriorityTask task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(Object o) {
            return comparePriority((PriorityFuture) o);
        }

        public int comparePriority(PriorityFuture another) {
            // A negative result means this task runs first: priority 1 against 5 gives -4, so the
            // 1 leaves the queue before the 5.
            return task.priority - another.task.priority;
        }
    }

    static class PriorityWorker extends Thread {

        private PriorityWorker(Runnable target) {
            super(target);
        }

        @Override
        public void run() {
            // Process.setThreadPriority with one argument changes the calling thread, so it must
            // run here on the worker before the pool's work loop starts.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    static class WorkerFactory implements ThreadFactory {

        private WorkerFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityWorker(r);
        }
    }
}
