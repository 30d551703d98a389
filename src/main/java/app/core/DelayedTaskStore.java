package app.core;

/**
 * Queues the upload of push status reports; TaskDispatcher holds them while there is no network.
 */
public final class DelayedTaskStore {
    private static final DelayedTaskStore instance = new DelayedTaskStore();

    private DelayedTaskStore() {
    }

    public static DelayedTaskStore getInstance() {
        return instance;
    }

    public void schedule(PushStatus status) {
        TaskDispatcher.getInstance().submit(new PushStatusTask(status));
    }
}
