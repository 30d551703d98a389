package app.core;

/**
 * Runs a task on the executor of the given kind: IO work on the disk executor, MAIN on the main thread.
 */
public final class AppTaskRunner {
    public enum Dispatcher {
        IO,
        MAIN
    }

    private AppTaskRunner() {
    }

    public static void execute(Runnable task, Dispatcher dispatcher) {
        ExecutorProvider executors = AppExecutors.getInstance().getExecutors();
        if (dispatcher == Dispatcher.MAIN) {
            executors.getMainExecutor().execute(task);
        } else {
            executors.getDiskExecutor().execute(task);
        }
    }
}
