/*
 * Builds the three executors the app uses: a LoadTaskThreadPool for prioritized loads, one single
 * background thread, and a main-thread executor.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultExecutorProvider implements ExecutorProvider {

    /**
     * Two threads per processor plus one, for example 9 on a 4-core device.
     */
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private final LoadTaskThreadPool diskExecutor;
    private final Executor networkExecutor;
    private final Executor mainExecutor;

    DefaultExecutorProvider() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(10);
        this.diskExecutor = new LoadTaskThreadPool(POOL_SIZE, threadFactory);
        // Tasks submitted here run one at a time, in submission order.
        this.networkExecutor = Executors.newSingleThreadExecutor();
        this.mainExecutor = new MainThreadExecutor();
    }

    @Override
    public LoadTaskThreadPool getPriorityExecutor() {
        return diskExecutor;
    }

    @Override
    public Executor getDiskExecutor() {
        // Returns the single-thread executor held in networkExecutor.
        return networkExecutor;
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }
}
