package app.core;

import android.content.Context;

/**
 * Application-level service locator.
 * Initializes the main Service2 implementation.
 */
public class ServiceLocator {
    private static Service2 service;

    public static void initialize(Context context, Listener serviceListener) {
        service = new RecordSync(context, serviceListener, new StartupRecordsQuery(context));
    }
}
