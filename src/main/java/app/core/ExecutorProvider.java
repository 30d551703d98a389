package app.core;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

    PriorityThreadPool2 getPriorityExecutor();

    Executor getDiskExecutor();

    Executor getMainExecutor();
}
