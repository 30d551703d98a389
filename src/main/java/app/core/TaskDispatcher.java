package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the push SDK's network tasks one after another. A task submitted without network, or
 * resubmitted after a failure, waits (an equal one only once) until flush(), which the network
 * coming back triggers; a resubmitted task is also retried after a delay.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher instance = new TaskDispatcher();
    private static final long RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(1);

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryImpl("push-task"));
    private final Set<PriorityTask> waiting = new LinkedHashSet<>();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public synchronized void submit(PriorityTask task) {
        if (!NetworkUtils.isNetworkConnected()) {
            waiting.add(task);
            return;
        }
        task.future = executor.submit(task);
    }

    public synchronized void resubmit(final PriorityTask task) {
        if (!waiting.add(task)) {
            return;
        }
        task.future = executor.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (TaskDispatcher.this) {
                    if (!waiting.remove(task)) {
                        return;
                    }
                }
                task.run();
            }
        }, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void flush() {
        for (PriorityTask task : new ArrayList<>(waiting)) {
            if (task.future != null) {
                task.future.cancel(false);
            }
            task.future = executor.submit(task);
        }
        waiting.clear();
    }
}
