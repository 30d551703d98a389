/*
 * Holds one process-wide ExecutorProvider, created lazily on the first getInstance call.
 */
package app.core;

public class AppExecutors {

    private static AppExecutors instance;

    private final ExecutorProvider executors;

    private AppExecutors() {
        executors = new DefaultExecutorProvider();
    }

    public ExecutorProvider getExecutors() {
        return executors;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            // The lock is taken only while no instance exists, and the second null check stops two
            // racing threads from each creating one.
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }
}
