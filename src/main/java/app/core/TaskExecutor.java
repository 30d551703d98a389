/*
 * Lazily creates one shared Pool with 2 core and 4 maximum threads and lets callers submit
 * Runnables to it. On each submit, Pool rebuilds its ThreadPoolExecutor if it has been shut down
 * or has terminated, so a shut-down executor is replaced rather than rejecting work.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 processors give max(2, min(7, 4)) = 4 core threads and 2 * 8 + 1 = 17 maximum
     * threads.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;
    private static Pool instance;

    public static Pool getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new Pool(2, 4);
                }
            }
        }
        return instance;
    }

    public static class Pool {
        int corePoolSize;
        ThreadPoolExecutor executor;
        int maxPoolSize;

        private Pool(int i, int i2) {
            this.corePoolSize = i;
            this.maxPoolSize = i2;
            createExecutor();
        }

        private void createExecutor() {
            if (this.executor == null
                    || this.executor.isShutdown()
                    || this.executor.isTerminated()) {
                synchronized (TaskExecutor.class) {
                    if (this.executor == null
                            || this.executor.isShutdown()
                            || this.executor.isTerminated()) {
                        // With an unbounded queue, the executor adds threads beyond corePoolSize
                        // only when the queue refuses a task, and this queue does not refuse. At
                        // most corePoolSize threads run, and the 3000 ms keep-alive applies only
                        // to threads above that size.
                        this.executor =
                                new ThreadPoolExecutor(
                                        this.corePoolSize,
                                        this.maxPoolSize,
                                        3000,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingDeque<Runnable>(),
                                        Executors.defaultThreadFactory(),
                                        new ThreadPoolExecutor.DiscardPolicy());
                    }
                }
            }
        }

        public Future<?> submit(Runnable runnable) {
            createExecutor();
            return this.executor.submit(runnable);
        }
    }
}
