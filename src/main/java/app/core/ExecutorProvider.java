/*
 * Supplies the prioritized pool plus the disk and main-thread executors.
 */
package app.core;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

    LoadTaskThreadPool getPriorityExecutor();

    Executor getDiskExecutor();

    Executor getMainExecutor();
}
