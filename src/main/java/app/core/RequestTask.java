package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * One show request on a slot (AppState.showAd, or an automatic reload): it carries the caller's
 * AdListener2, why the load runs (AdFormat) and the extras reported with it, and completes once:
 * play() when the slot has an ad, pause() when it has none, the wait (delayMillis) ran out or no
 * group could fill. Until then it is active and the slot's groups report to it.
 */
public final class RequestTask {

    private final int adId;
    private AdListener2 listener;
    private AdFormat format = AdFormat.RT;
    private final HashMap<String, Object> extras = new HashMap<>();
    private long delayMillis;
    private boolean active = true;
    private int retryCount;
    private int groupCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logWarnSource(new Tagged(adId), StringDecoder.decode(""));
            }
            dispatchCancel(false);
        }
    };

    public RequestTask(int adId) {
        this.adId = adId;
    }

    public final int getAdId() {
        return adId;
    }

    public final AdListener2 getListener() {
        return listener;
    }

    public final void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    public final AdFormat getState() {
        return format;
    }

    public final void setFormat(AdFormat format) {
        this.format = format != null ? format : AdFormat.RT;
    }

    public final Map<String, Object> getExtras() {
        return extras;
    }

    public final void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public final void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * An automatic (alarm) reload loads only the networks that take part in it (AdLoader4.isEnabled).
     */
    public final boolean isEnabled() {
        return format == AdFormat.AT;
    }

    /**
     * Counts the groups started for this request.
     */
    public final void incrementRetry() {
        retryCount++;
    }

    /**
     * The slot starts its groups: the wait for an ad starts now.
     */
    public final void begin(int groupCount) {
        this.groupCount = groupCount;
        handler.removeCallbacks(timeout);
        if (active && delayMillis > 0) {
            handler.postDelayed(timeout, delayMillis);
        }
    }

    public final void logEvent(boolean update, boolean active, int groupIndex, int itemCount, int itemIndex, String itemName) {
        logGroupEvent(active, groupIndex, itemCount, itemIndex, itemName);
        dispatchComplete();
    }

    public final void logGroupEvent(boolean active, int groupIndex, int itemCount, int itemIndex, String itemName) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(new Tagged(adId), StringDecoder.decode("") + groupIndex + StringDecoder.decode("")
                    + groupCount + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + itemIndex + StringDecoder.decode("") + itemCount
                    + StringDecoder.decode("") + itemName + StringDecoder.decode("") + active);
        }
    }

    /**
     * A group has an ad but an earlier one still loads: a request that may not wait takes it now.
     */
    public final void notifyProgress() {
        if (delayMillis <= 0) {
            dispatchComplete();
        }
    }

    public final void dispatchComplete() {
        complete(true);
    }

    public final void dispatchCancel(boolean update) {
        complete(false);
    }

    public final void complete(boolean success) {
        if (!active) {
            return;
        }
        active = false;
        handler.removeCallbacks(timeout);
        AdListener2 callback = listener;
        if (callback != null) {
            if (success) {
                callback.play();
            } else {
                callback.pause();
            }
        }
    }

    /**
     * Ends the request without a callback (the caller left).
     */
    public final void cancel() {
        active = false;
        handler.removeCallbacks(timeout);
    }
}
