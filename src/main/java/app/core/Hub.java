package app.core;

import android.content.Context;

/**
 * What the event upload shares: the app context, the entry that identifies the app and the
 * listener told of each upload.
 */
public final class Hub {
    private static final Hub instance = new Hub();
    private volatile Context context;
    private volatile InfoEntry infoProvider;
    private volatile ReportListener reportListener;

    private Hub() {
    }

    public static Hub get() {
        return instance;
    }

    public Context context() {
        return context;
    }

    public InfoEntry infoProvider() {
        return infoProvider;
    }

    public ReportListener reportListener() {
        return reportListener;
    }

    void set(Context context, InfoEntry infoProvider, ReportListener reportListener) {
        this.context = context;
        this.infoProvider = infoProvider;
        this.reportListener = reportListener;
    }
}
