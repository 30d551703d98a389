package app.core;

import android.content.Context;

/**
 * The records to sync at start-up: those this app stored before now.
 */
public final class Provider2 implements QuerySpec {
    private final String query;
    private final long timestamp;

    public Provider2(Context context) {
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
