package app.core;

import android.content.Context;

/**
 * Tracking session of the in-house ad SDK (started by AdEventTracker.init): each tracked event
 * (name and placement) goes to the ad server as a TrackingEvent numbered within the session;
 * after its time to live the session starts over.
 */
public class TrackerSession {
    private final Context context;
    private final int ttlSeconds;
    private long startTime;
    private int sequence;

    public TrackerSession(Context context, int ttlSeconds) {
        this.context = context.getApplicationContext();
        this.ttlSeconds = ttlSeconds;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        sequence = 0;
    }

    public void track(String eventName, String placement) {
        if (System.currentTimeMillis() - startTime > ttlSeconds * 1000L) {
            start();
        }
        sequence++;
        TrackingEvent event = TrackingEvent.create(context, eventName, placement,
                CmsAdContext.getDeviceId(), null, null, sequence, startTime);
        RequestScheduler.postForm(ApiUrls.resolve(StringDecoder.decode("")), event.toParams());
    }
}
