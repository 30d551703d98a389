package app.core;

import android.content.Context;

/**
 * The records to sync at start-up: those this app stored before now.
 */
public final class StartupRecordsQuery implements QuerySpec {
    private final String query;
    private final long timestamp;

    public StartupRecordsQuery(Context context) {
        this.query = context.getPackageName();
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
