/*
 * Runs one ad space through a load-then-show cycle. load checks that the view controller's current
 * key equals its alpha key and then asks the view controller for the placement, reporting the
 * outcome to successListener. showAd makes the same key check, mints a placement id and hands it
 * to loadPlacement. loadPlacement takes a loader from the view controller, wires click and close
 * reporting onto it and reports to failureListener. Subclasses may override the ad space, params
 * and current key, and can hook in through onLoaderAttached. Shown loaders are kept until
 * cancelPendingLoaders clears them.
 */
package app.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractSplashLoader {
    /**
     * Shared by every instance and subclass. Its notify methods skip null listeners, so callers
     * may pass listeners that were never set.
     */
    public static final LoaderHelper helper;
    private static String logTag;
    private static String keyName;
    /**
     * Read only through getAdSpace, so a subclass that overrides both the getter and the setter
     * leaves this field unset.
     */
    private AppConfig.AdSpace adSpace;
    /**
     * Called from the click hook that loadPlacement attaches to each loader, after the click has
     * been reported. It may stay null.
     */
    private OnDismissAction showCallback;
    /**
     * Called from the close hook that loadPlacement attaches to each loader, after the close has
     * been reported. It may stay null.
     */
    private CloseCallback closeCallback;
    /**
     * Set by loadAd just before the request, in elapsedRealtime milliseconds, so the load-result
     * event measures the time from request to answer.
     */
    private long loadStartTime;
    /**
     * Holds loaders that have been shown, except NativeAdContent and ContainerTarget ones, until
     * cancelPendingLoaders clears them.
     */
    private final ArrayList<AdLoader> pendingLoaders = new ArrayList<>();
    /**
     * Null until setParams is called. getParams substitutes an empty map in that case, while
     * getRawParams exposes the null.
     */
    private HashMap<String, Object> params;
    /**
     * Receives the outcome of load and loadAd. onLoaded fires when content is ready; onFailed
     * fires when the key check fails or the request fails.
     */
    private LoadListener successListener;
    /**
     * Receives the outcome of showAd and loadPlacement. onLoaded fires once a loader is shown;
     * onFailed fires otherwise.
     */
    private LoadListener failureListener;
    /**
     * Every path through loadPlacement ends by resetting this to null, so it is non-null only
     * while that method and the hooks it calls are running.
     */
    private AdLoader loader;

    static {
        logTag = StringDecoder.decode("");
        helper = new LoaderHelper(null);
        keyName = StringDecoder.decode("");
    }

    public interface LoadListener {
        void onFailed();

        void onLoaded();
    }

    public static final class LoaderHelper {
        private LoaderHelper() {
        }

        public LoaderHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return AbstractSplashLoader.getLogTag();
        }

        /**
         * The key under which a loader's params name the loader.
         */
        public final String getKeyName() {
            return AbstractSplashLoader.keyName;
        }

        public final void notifyFailed(LoadListener listener) {
            if (listener != null) {
                listener.onFailed();
            }
        }

        public final void notifyLoaded(LoadListener listener) {
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    public static final String getLogTag() {
        return logTag;
    }

    /**
     * The anonymous callbacks in loadAd and loadPlacement use these accessors to read the callback
     * or start time current at the moment they fire, not the value from when they were created.
     */
    public static final OnDismissAction getShowCallback(AbstractSplashLoader splashLoader) {
        return splashLoader.showCallback;
    }

    public static final CloseCallback getCloseCallback(AbstractSplashLoader splashLoader) {
        return splashLoader.closeCallback;
    }

    public static final long getLoadStartTime(AbstractSplashLoader splashLoader) {
        return splashLoader.loadStartTime;
    }

    public final LoadListener getSuccessListener() {
        return this.successListener;
    }

    public final void setSuccessListener(LoadListener successListener2) {
        this.successListener = successListener2;
    }

    public final void setFailureListener(LoadListener failureListener2) {
        this.failureListener = failureListener2;
    }

    public AppConfig.AdSpace getAdSpace() {
        return this.adSpace;
    }

    public void setAdSpace(AppConfig.AdSpace adSpace2) {
        this.adSpace = adSpace2;
    }

    protected final HashMap<String, Object> getRawParams() {
        return this.params;
    }

    /**
     * Returns true at once when a held loader still has content. Otherwise it defers to the view
     * controller's isEnabled for this ad space's id, and returns false when there is no ad space.
     * Because loader is null outside loadPlacement, the view controller check normally decides.
     */
    public boolean isAvailable() {
        boolean z = false;
        if (this.loader != null) {
            AdLoader recyclableImageTarget = this.loader;
            if (recyclableImageTarget == null) {
                Intrinsics.throwNpe();
            }
            if (!recyclableImageTarget.isEmpty()) {
                return true;
            }
        }
        AppConfig.AdSpace space = getAdSpace();
        if (space != null) {
            z = AppHolder.services.getViewController().isEnabled(space.getDavinciId());
        }
        return z;
    }

    /**
     * Returns the stored map itself, not a copy, so callers that put entries into it change the
     * stored params. With no stored params, each call yields a new empty map.
     */
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> hashMap = this.params;
        return hashMap == null ? new HashMap<>() : hashMap;
    }

    public void setParams(HashMap<String, Object> params2) {
        Intrinsics.checkNotNullParameter(params2, StringDecoder.decode(""));
        this.params = params2;
    }

    public void load() {
        // The ad space is required here; the code below dereferences it and throws
        // NullPointerException when it is absent.
        NullGuard.INSTANCE.requireNonNull(getAdSpace(), StringDecoder.decode(""));
        AppConfig.AdSpace adSpace = getAdSpace();
        if (adSpace == null) {
            Intrinsics.throwNpe();
        }
        int davinciId = adSpace.getDavinciId();
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        String expectedPlacement = getCurrentKey();
        // Loading goes ahead only when the view controller's current name equals the alpha key.
        // Any other key fails at once through successListener, and no request is made.
        if (Intrinsics.areEqual(ViewController.constants.getKeyAlpha(), expectedPlacement)) {
            loadAd(davinciId);
        } else {
            helper.notifyFailed(this.successListener);
        }
    }

    public void loadAd(final int davinciId) {
        // A ready loader or an enabled placement short-circuits the method. successListener hears
        // onLoaded without a new request, and loadStartTime keeps its old value.
        if (isAvailable()) {
            AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
            helper.notifyLoaded(this.successListener);
            return;
        }
        this.loadStartTime = SystemClock.elapsedRealtime();
        // play and pause are the two outcomes of the request. Both log a load-result event holding
        // the elapsed time; for example, a request at 10000 ms answered at 12500 ms records 2500.
        // They differ only in the second map entry and in which notify they call.
        AppHolder.services.getViewController().showPlacementWithListener(davinciId, new AdListener2() {
            @Override
            public void play() {
                AppHolder.services.log(AbstractSplashLoader.this.getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - AbstractSplashLoader.getLoadStartTime(AbstractSplashLoader.this));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getLoadResultEvent(), MapsKt.toMap(map));
                AbstractSplashLoader.helper.notifyLoaded(AbstractSplashLoader.this.getSuccessListener());
            }

            @Override
            public void pause() {
                AppHolder.services.log(AbstractSplashLoader.this.getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - AbstractSplashLoader.getLoadStartTime(AbstractSplashLoader.this));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getLoadResultEvent(), MapsKt.toMap(map));
                AbstractSplashLoader.helper.notifyFailed(AbstractSplashLoader.this.getSuccessListener());
            }
        });
    }

    public void showAd() {
        NullGuard.INSTANCE.requireNonNull(getAdSpace(), StringDecoder.decode(""));
        AppConfig.AdSpace adSpace = getAdSpace();
        Integer num = adSpace != null ? Integer.valueOf(adSpace.getDavinciId()) : null;
        if (num == null) {
            Intrinsics.throwNpe();
        }
        int davinciId = num.intValue();
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        // This first show event is logged whatever the key check decides; the placement-tagged
        // event below is logged only when the check passes.
        AppHolder.services.getEventTracker().showAd(davinciId, getParams());
        // The placement id is a hex digest of the app id, a separator and the current wall-clock
        // time. Each show gets its own id, which tags the show, click and close events it
        // produces.
        String placement = HashUtils.instance.digestHex(AppHolder.services.getAppId() + StringDecoder.decode("") + System.currentTimeMillis());
        String expectedPlacement = getCurrentKey();
        if (Intrinsics.areEqual(ViewController.constants.getKeyAlpha(), expectedPlacement)) {
            AppHolder.services.getEventTracker().showAd(davinciId, getParams(), placement);
            loadPlacement(davinciId, placement);
            return;
        }
        // A mismatched key is logged as a show error with the key itself as the reason, and then
        // failureListener hears onFailed.
        reportEvent(expectedPlacement);
        helper.notifyFailed(this.failureListener);
    }

    /**
     * Adds the ad space id and the given reason to getParams() and logs them as a show-error
     * event. With the base getParams, these entries land in the stored params map.
     */
    private final void reportEvent(String type) {
        HashMap<String, Object> params2 = getParams();
        String slotKey = StringDecoder.decode("");
        AppConfig.AdSpace adSlot = getAdSpace();
        if (adSlot == null) {
            Intrinsics.throwNpe();
        }
        params2.put(slotKey, Integer.valueOf(adSlot.getDavinciId()));
        params2.put(StringDecoder.decode(""), type);
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getShowErrorEvent(), params2);
    }

    public void loadPlacement(final int davinciId, final String placement) {
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        // Fetch a fresh loader unless a usable one is already present
        if (this.loader == null || this.loader.isEmpty()) {
            if (this.loader != null) {
                AdLoader recyclableImageTarget = this.loader;
                if (recyclableImageTarget == null) {
                    Intrinsics.throwNpe();
                }
                if (recyclableImageTarget.isEmpty()) {
                    recyclableImageTarget.clear();
                    this.loader = null;
                }
            }
            AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
            this.loader = AppHolder.services.getViewController().getItem(davinciId);
        }
        if (this.loader != null) {
            AdLoader recyclableImageTarget2 = this.loader;
            if (recyclableImageTarget2 == null) {
                Intrinsics.throwNpe();
            }
            if (!recyclableImageTarget2.isEmpty()) {
                AdLoader recyclableImageTarget3 = this.loader;
                if (recyclableImageTarget3 == null) {
                    Intrinsics.throwNpe();
                }
                // attachLoader runs before the listeners are set and onLoaderAttached runs after
                // the show is reported. The loader is still held in the field for both.
                attachLoader(recyclableImageTarget3);
                // Click hook: reports the click under this show's placement id, then forwards to
                // whatever showCallback holds when the click happens.
                OnDismissAction openAction = new OnDismissAction() {
                    @Override
                    public void onComplete() {
                        EventTrackerApi.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), davinciId, AbstractSplashLoader.this.getParams(), placement, null, 8, null);
                        if (AbstractSplashLoader.getShowCallback(AbstractSplashLoader.this) != null) {
                            OnDismissAction completeListener = AbstractSplashLoader.getShowCallback(AbstractSplashLoader.this);
                            if (completeListener == null) {
                                Intrinsics.throwNpe();
                            }
                            completeListener.onComplete();
                        }
                    }
                };
                AdLoader recyclableImageTarget4 = this.loader;
                if (recyclableImageTarget4 == null) {
                    Intrinsics.throwNpe();
                }
                recyclableImageTarget4.setProgressListener(openAction);
                // Close hook: reports the close under the same placement id, then forwards to the
                // closeCallback current at that moment.
                CloseCallback completeAction = new CloseCallback() {
                    @Override
                    public void onFinished() {
                        EventTrackerApi.DefaultImpls.reportClose(AppHolder.services.getEventTracker(), davinciId, AbstractSplashLoader.this.getParams(), placement, null, 8, null);
                        if (AbstractSplashLoader.getCloseCallback(AbstractSplashLoader.this) != null) {
                            CloseCallback callback4 = AbstractSplashLoader.getCloseCallback(AbstractSplashLoader.this);
                            if (callback4 == null) {
                                Intrinsics.throwNpe();
                            }
                            callback4.onFinished();
                        }
                    }
                };
                AdLoader recyclableImageTarget5 = this.loader;
                if (recyclableImageTarget5 == null) {
                    Intrinsics.throwNpe();
                }
                recyclableImageTarget5.setLoadListener(completeAction);
                AdLoader recyclableImageTarget6 = this.loader;
                if (recyclableImageTarget6 == null) {
                    Intrinsics.throwNpe();
                }
                recyclableImageTarget6.reset();
                EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), davinciId, getParams(), placement, null, 8, null);
                // failureListener carries show outcomes, so a successful show calls its onLoaded.
                helper.notifyLoaded(this.failureListener);
                AdLoader recyclableImageTarget7 = this.loader;
                if (recyclableImageTarget7 == null) {
                    Intrinsics.throwNpe();
                }
                onLoaderAttached(recyclableImageTarget7);
                // NativeAdContent and ContainerTarget loaders are not kept for later clearing.
                // Every other shown loader is added so that cancelPendingLoaders can clear it.
                if (!(this.loader instanceof NativeAdContent) && !(this.loader instanceof ContainerTarget)) {
                    ArrayList<AdLoader> arrayList = this.pendingLoaders;
                    AdLoader recyclableImageTarget8 = this.loader;
                    if (recyclableImageTarget8 == null) {
                        Intrinsics.throwNpe();
                    }
                    arrayList.add(recyclableImageTarget8);
                }
                // Dropping the reference means the next loadPlacement always fetches a fresh
                // loader from the view controller.
                this.loader = null;
                AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
                return;
            }
        }
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        String error;
        // The error reason distinguishes no loader at all from a loader that came back empty. In
        // both cases any loader is cleared, and failureListener hears onFailed.
        if (this.loader == null) {
            error = StringDecoder.decode("");
        } else {
            error = StringDecoder.decode("");
        }
        reportEvent(error);
        if (this.loader != null) {
            AdLoader recyclableImageTarget9 = this.loader;
            if (recyclableImageTarget9 == null) {
                Intrinsics.throwNpe();
            }
            recyclableImageTarget9.clear();
        }
        this.loader = null;
        helper.notifyFailed(this.failureListener);
    }

    /**
     * load, showAd and SplashAdManager.reportImpression compare this key with the alpha key.
     * Subclasses may supply a different key.
     */
    public String getCurrentKey() {
        return AppHolder.services.getViewController().getName();
    }

    /**
     * Hook for subclasses, called after a loader is wired and its show reported. The base version
     * only checks its argument for null.
     */
    protected void onLoaderAttached(AdLoader loader2) {
        Intrinsics.checkNotNullParameter(loader2, StringDecoder.decode(""));
    }

    /**
     * Final, and called before the hooks are set. In this class it only checks its argument for
     * null.
     */
    protected final void attachLoader(AdLoader loader2) {
        Intrinsics.checkNotNullParameter(loader2, StringDecoder.decode(""));
    }

    public final void setShowCallback(OnDismissAction showCallback2) {
        this.showCallback = showCallback2;
    }

    public final void setCloseCallback(CloseCallback closeCallback2) {
        this.closeCallback = closeCallback2;
    }

    public final void cancelPendingLoaders() {
        // Works on a copy and empties the list first, so loaders added during the loop are kept
        // for a later call. Each clear runs inside its own try, so one failing loader does not
        // stop the rest.
        ArrayList<AdLoader> toCancel = new ArrayList<>(this.pendingLoaders);
        this.pendingLoaders.clear();
        Iterator<AdLoader> it = toCancel.iterator();
        while (it.hasNext()) {
            AdLoader loader2 = it.next();
            if (loader2 != null) {
                try {
                    loader2.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every log call uses this as its tag, so subclasses log under their own simple name.
     */
    public final String getClassName() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
        return simpleName;
    }
}
