/*
 * ThreadFactory that wraps each task so the new thread sets its own priority before running it.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs inside the new thread because setThreadPriority applies to the calling
                    // thread; a failure is swallowed so the task still runs.
                    android.os.Process.setThreadPriority(priority);
                } catch (Throwable t) {
                    /* ignore */
                }
                runnable.run();
            }
        };
        return new Thread(wrapper);
    }
}
