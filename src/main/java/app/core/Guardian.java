package app.core;

import android.content.Context;

/**
 * A way to have the system restart the app's keep-alive service (JobTaskScheduler): whether it
 * runs on this device, and scheduling / cancelling the service named by the config.
 */
public interface Guardian {
    boolean canRun(Context context);

    void schedule(Context context, ServiceConfig config);

    void cancel(Context context, ServiceConfig config);

    void cancelAll();
}
