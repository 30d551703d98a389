/*
 * Base for one ad-loading task. Subclasses implement loading, readiness and cache size, and report
 * results through the protected dispatch methods, which forward to the single AdTaskListener set
 * by setListener. Before forwarding, dispatchItem and dispatchItems stamp each item with the
 * task's cache size as its level, the ad type as its priority and the placement as its name;
 * dispatchItem also copies the tag. Every dispatch method does nothing while no listener is set,
 * so results produced before setListener are dropped.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdTask {

    private String placement;
    private String tag;
    private AdTaskListener listener;
    /**
     * Numeric ad type, copied onto each dispatched item through setPriority; it is separate from
     * the AdPriority field below.
     */
    private int adType;
    /**
     * Optional; getPriority falls back to AdPriority.TR while it is unset.
     */
    private AdPriority priority;

    /**
     * Rejects a null placement; adType is stored as given.
     */
    public AdTask(int adType2, String placement2) {
        Intrinsics.checkParameterIsNotNull(placement2, StringDecoder.decode(""));
        this.adType = adType2;
        this.placement = placement2;
    }

    protected final String getPlacement() {
        return this.placement;
    }

    public abstract boolean isReady();

    public final void setPriority(AdPriority adPriority) {
        this.priority = adPriority;
    }

    public abstract void reset();

    public abstract long getTimeout();

    public final AdPriority getPriority() {
        AdPriority adPriority = this.priority;
        return adPriority != null ? adPriority : AdPriority.TR;
    }

    /**
     * Tasks are not repeatable unless a subclass overrides this.
     */
    public boolean isRepeatable() {
        return false;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    public final void setListener(AdTaskListener reportListener) {
        Intrinsics.checkParameterIsNotNull(reportListener, StringDecoder.decode(""));
        this.listener = reportListener;
    }

    /**
     * Weight is the current cache size, read afresh on every call.
     */
    public final int getWeight() {
        return getCacheSize();
    }

    /**
     * A null item is rejected even when no listener is set, because the check runs first.
     */
    protected final void dispatchItem(AdBase item) {
        Intrinsics.checkParameterIsNotNull(item, StringDecoder.decode(""));
        if (this.listener != null) {
            item.setLevel(getCacheSize());
            item.setPriority(this.adType);
            item.setName(this.placement);
            item.setTag(this.tag);
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onItem(item);
            }
        }
    }

    protected final void dispatchItems(List<? extends AdBase> items) {
        Intrinsics.checkParameterIsNotNull(items, StringDecoder.decode(""));
        if (this.listener != null) {
            for (AdBase adBase : items) {
                // Unlike dispatchItem, the tag is not copied here, and getCacheSize is evaluated
                // once per item.
                adBase.setLevel(getCacheSize());
                adBase.setPriority(this.adType);
                adBase.setName(this.placement);
            }
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onItems(items);
            }
        }
    }

    protected final void dispatchError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, StringDecoder.decode(""));
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onError(th);
            }
        }
    }

    /**
     * Unlike dispatchCodeMessage, the message here is not null-checked and may be null.
     */
    protected final void dispatchMessage(String str) {
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onMessage(str);
            }
        }
    }

    protected final void dispatchCode(int i) {
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onCode(i);
            }
        }
    }

    protected final void dispatchCodeMessage(int code, String str2) {
        Intrinsics.checkParameterIsNotNull(str2, StringDecoder.decode(""));
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onCodeMessage(code, str2);
            }
        }
    }

    protected final void dispatchProgress(double d) {
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onProgress(d);
            }
        }
    }

    protected final void dispatchStart() {
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    protected final void dispatchNamedValue(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, StringDecoder.decode(""));
        if (this.listener != null) {
            AdTaskListener listener = this.listener;
            if (listener != null) {
                listener.onNamedValue(str, i);
            }
        }
    }

    public abstract int getCacheSize();

    public abstract LoadSourceProvider getFormat();

    /**
     * Null unless a subclass overrides it.
     */
    public Looper getLooper2() {
        return null;
    }

    public String getExtra() {
        return null;
    }

    public abstract void loadAd(Context context, int i);

    /**
     * The default ignores the boolean and the map and calls loadAd with the same context and int.
     */
    public void loadWithOptions(Context context, int i, boolean z, Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        loadAd(context, i);
    }

    /**
     * Starts the intent from the given context; with a non-activity context, Android requires
     * FLAG_ACTIVITY_NEW_TASK to be set by the caller.
     */
    public void openIntent(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(intent, StringDecoder.decode(""));
        context.startActivity(intent);
    }

    /**
     * Empty by default; subclasses may override.
     */
    public void onRelease() {
    }
}
