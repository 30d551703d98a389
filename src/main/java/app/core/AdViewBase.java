/*
 * Base for a displayed ad that ties one ad request to analytics: impressions, shows and clicks
 * become event maps sent through AppState.reporter, SSP stat events and background ThrottleStore
 * records. The constructor registers the instance as the AdBase's StateListener, so release,
 * onClose, onShow and onClick arrive here from the request. reportImpression reads the earlier
 * first-show times before recording a new one, and on the release path it schedules sendShowEvent
 * two seconds later. onShow, onClick and sendShowEvent each run their main body at most once,
 * guarded by impressionSent, closed and loaded. startObserving creates the StateObserver that
 * logState, onShow and onClick rely on, and clear drops the listeners, the request, the observer
 * and view tracking.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executor;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdViewBase implements ImageTarget, StateListener {

    public static final String LOG_TAG = StringDecoder.decode("");

    public static final String DEFAULT_VALUE = StringDecoder.decode("");

    /**
     * Shared holder instance; its class has no state.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Ad unit configuration; its mode feeds the cache key, the throttle key, the show-time lookups
     * and both event maps.
     */
    private Tagged adUnit;
    /**
     * Underlying request; it receives this object as listener and supplies the level, ad type,
     * refresh interval and delay read below.
     */
    private AdBase adRequest;
    /**
     * Timestamp compared with TimeSource.now() in isEmpty and getRemainingTime to measure how long
     * the ad has been displayed.
     */
    private long displayTime;
    private AdFormat adFormat;
    /**
     * Optional map merged into both the show-event and the on-show event maps.
     */
    private Map<String, ? extends Object> extras;
    private int adSlot;
    private String customData;
    /**
     * Decides in both AsyncTasks whether a throttle record is written and whether it carries a
     * slot id.
     */
    private LoadSourceProvider placement;
    /**
     * Expiry window; when zero or negative, onDismiss replaces it with the request's refresh
     * interval and keeps that value.
     */
    private long duration;
    private String creativeId;
    private boolean preloaded;
    private int layoutType;
    /**
     * Set when reportImpression runs with success true; sendShowEvent then reports edType 0
     * instead of 1.
     */
    private boolean failed;
    private int sizeMode;
    private int fillState;
    private int priority;
    private String source;
    /**
     * Guards onShow so its reporting body runs at most once.
     */
    private boolean impressionSent;
    /**
     * Filled lazily by getCacheKey, or set directly through setCacheKey.
     */
    private String cacheKey;
    /**
     * Impression tracker created by the first attachView call; clear stops it but keeps the
     * reference.
     */
    private ImpressionTracker2 viewBinding;
    private OnDismissAction callback;
    private CloseCallback dismissListener;
    /**
     * Lifecycle observer from startObserving; dropped by clear or once StateObserver.update
     * reports the session.
     */
    private StateObserver observer;
    /**
     * Stamped on the first reportImpression call and kept after that; base for the durations in
     * the show event and the on-show event.
     */
    private long startTime;
    /**
     * Guards onClick so the click is recorded and the load listener notified at most once.
     */
    private boolean closed;
    private int adType;
    /**
     * Set at the end of sendShowEvent so a later dispatch returns early.
     */
    private boolean loaded;
    private int showType;

    private String token;
    private String placementName;

    /**
     * Rejects a null unit or request, defaults the format to RT and the source to an empty string,
     * and registers this object as the request's StateListener so the request's callbacks reach
     * the overrides below.
     */
    public AdViewBase(Tagged adUnit, AdBase adRequest, long duration, int adUnitId) {
        Intrinsics.checkNotNullParameter(adUnit, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adRequest, StringDecoder.decode(""));
        this.adUnit = adUnit;
        this.adRequest = adRequest;
        this.adFormat = AdFormat.RT;
        this.source = "";
        this.adRequest.setListener((StateListener)this);
        this.duration = duration;
        this.adSlot = adUnitId;
    }

    // Entry point for the delayed show-event runnable.
    public static final void dispatchShowEvent(AdViewBase adViewBase, long maxTime, long firstShowTime, boolean state, String sessionId, int duration, String tag) {
        // Arguments pass through by position: maxTime lands in sendShowEvent's clickTime,
        // firstShowTime in its maxTime, and state in its closeReason.
        adViewBase.sendShowEvent(maxTime, firstShowTime, state, sessionId, duration, tag);
    }

    public final Tagged getAdUnit() {
        return adUnit;
    }

    public final AdBase getAdRequest() {
        return adRequest;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public final AdFormat getAdFormat() {
        return adFormat;
    }

    public final void setAdFormat(AdFormat adFormat) {
        Intrinsics.checkNotNullParameter(adFormat, StringDecoder.decode(""));
        this.adFormat = adFormat;
    }

    public final void setExtras(Map<String, ? extends Object> extras) {
        this.extras = extras;
    }

    public final int getAdSlot() {
        return adSlot;
    }

    public final void setAdSlot(int adSlot) {
        this.adSlot = adSlot;
    }

    public final void setCustomData(String customData) {
        this.customData = customData;
    }

    public final String getCustomData() {
        return customData;
    }

    public final LoadSourceProvider getPlacement() {
        return placement;
    }

    public final void setPlacement(LoadSourceProvider placementType) {
        this.placement = placementType;
    }

    /**
     * Returns the expiry window as passed to the constructor or replaced by onDismiss; the value
     * from setPriority is read only by sendShowEvent.
     */
    public final long getPriority() {
        return duration;
    }

    public final void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    /**
     * Returns the creative id from setCreativeId; the string from setSource goes only into the
     * show event.
     */
    public final String getSource() {
        return creativeId;
    }

    public final void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public final boolean isPreloaded() {
        return preloaded;
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public final void setSizeMode(int sizeMode) {
        this.sizeMode = sizeMode;
    }

    public final int getSizeMode() {
        return sizeMode;
    }

    public final void setFillState(int fillState) {
        this.fillState = fillState;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setSource(String source) {
        Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
        this.source = source;
    }

    public final StateObserver getObserver() {
        return observer;
    }

    public final void setObserver(StateObserver observer) {
        this.observer = observer;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlacementName() {
        return placementName;
    }

    /**
     * Request level from the AdBase; used as the request type in createEvent.
     */
    public int getRequestType() {
        AdBase adReq = adRequest;

        return adReq.getLevel();
    }

    /**
     * Built once from the unit's mode by AdSdkUtils.buildCacheKey and cached; if that returns
     * null, the check below throws TypeCastException.
     */
    public final String getCacheKey() {
        if (cacheKey == null) {
            AdSdkUtils instance = AdSdkUtils.INSTANCE;
            String key = instance.buildCacheKey(adUnit.getMode());
            cacheKey = key;
        }

        String key = cacheKey;
        if (key == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return key;
    }

    public final void setCacheKey(String cacheKey) {
        Intrinsics.checkNotNullParameter(cacheKey, StringDecoder.decode(""));
        this.cacheKey = cacheKey;
    }

    /**
     * Reports the request's ad type as the height; this value is the second key for the per-mode
     * show times and goes into both event maps.
     */
    @Override
    public int getHeight() {
        AdBase adReq = adRequest;
        int type = adReq.getAdType();

        return type;
    }

    /**
     * Request's refresh interval; fallback for the expiry window in onDismiss.
     */
    protected final long getRequestTime() {
        AdBase adReq = adRequest;
        long interval = adReq.getRefreshInterval();

        return interval;
    }

    /**
     * True once the time since displayTime exceeds the expiry window; with displayTime 1000, now
     * 5000 and window 3000, 4000 > 3000 gives true.
     */
    @Override
    public boolean isEmpty() {
        return TimeSource.now() - getDisplayTime() > onDismiss();
    }

    @Override
    public int getWidth() {
        Tagged config = adUnit;
        int mode = config.getMode();
        return mode;
    }

    /**
     * Uses the request's delay when it is positive, otherwise the expiry window, minus the time
     * already displayed, floored at zero; with delay 0, window 3000, displayTime 1000 and now 2500
     * it returns 1500, and at now 5000 it returns 0 rather than -1000.
     */
    public final long getRemainingTime() {
        AdBase adReq = adRequest;
        long delay = adReq.getDelay();
        AdBase adReq2 = adRequest;
        long waitTime = delay > 0L ? adReq2.getDelay() : onDismiss();
        long elapsed = TimeSource.now();
        long startTime = getDisplayTime();
        long remaining = waitTime - (elapsed - startTime);
        return remaining < 0L ? 0L : remaining;
    }

    /**
     * Throttle key made of the unit's mode, a decoded separator and the slot, so mode 3 with slot
     * 7 gives "3", the separator, then "7"; both AsyncTasks record under this key.
     */
    protected final String buildKey() {
        Tagged config = adUnit;
        int mode = config.getMode();
        String part1 = String.valueOf(mode);
        String sep = StringDecoder.decode("");
        int slot = adSlot;
        String keyId = part1 + sep + slot;

        return keyId;
    }

    public int getAdType() {
        int type = adType;
        return type;
    }

    /**
     * Release path: reports the impression as unsuccessful, which schedules the delayed show
     * event.
     */
    @Override
    public void release() {
        reportImpression(false);
    }

    /**
     * Close path: reports the impression as successful, which only marks failed and sends no show
     * event from here.
     */
    @Override
    public void onClose() {
        reportImpression(true);
    }

    /**
     * Stamps startTime on the first call and samples the network state. With success false it
     * captures the session id, top activity and session code now, then posts sendShowEvent two
     * seconds later on a Handler bound to the calling thread's Looper, which that thread must
     * have. With success true it only sets failed. The first show and the screen info are recorded
     * in both cases.
     */
    public final void reportImpression(boolean success) {
        if (startTime == 0L) {
            startTime = TimeSource.now();
        }

        ShowTimeTracker.ShowTimeTrackerCompanion companion = ShowTimeTracker.Companion;
        ShowTimeTracker timeTracker = companion.getInstance();
        int mode = adUnit.getMode();
        // Both lookups happen before recordFirstShow below, so they return values from earlier
        // shows, not from this one.
        long maxTime = timeTracker.getMaxFirstShowTime(mode);
        ShowTimeTracker instance = companion.getInstance();
        Tagged adConfig = adUnit;
        int type5 = adConfig.getMode();
        int typeName3 = getHeight();
        long firstShowTime = instance.getFirstShowTime(type5, typeName3);

        // Network is reported as unavailable when no application context is set.
        boolean state = AppState.appContext != null ? AdSdkUtils.isNetworkAvailable(AppState.appContext) : false;

        if (success) {
            failed = true;
        } else {
            ActivityTracker2.InstanceHolder activityHolder = ActivityTracker2.holder;
            ActivityTracker2 instance1 = activityHolder.getInstance();
            String sessionId = instance1.getSessionId();
            ActivityTracker2 instance2 = activityHolder.getInstance();
            String tag = instance2.getTopActivityName();
            ActivityTracker2 instance3 = activityHolder.getInstance();
            int duration = instance3.getSessionCode();
            Handler handler = new Handler();
            handler.postDelayed((Runnable) new Runnable() {
                @Override
                public final void run() {
                    AdViewBase.dispatchShowEvent(AdViewBase.this, maxTime, firstShowTime, state, sessionId, duration, tag);
                }
            }, 2000L);
        }

        instance = companion.getInstance();
        Tagged config2 = adUnit;
        int mode5 = config2.getMode();
        int height = getHeight();
        // Runs after the reads above, whatever the success flag.
        instance.recordFirstShow(mode5, height);

        ActivityTracker2.InstanceHolder activityHolder2 = ActivityTracker2.holder;
        ActivityTracker2 activityInstance2 = activityHolder2.getInstance();
        activityInstance2.recordScreenInfo(this);
    }

    /**
     * Sends at most once, guarded by loaded. Emits an SSP type-3 event with edType 0 when failed
     * is set, or 1 otherwise, then tells the request to refresh and builds the event map. The map
     * is logged as an event for an active unit or as metrics otherwise, and ImpressionTask is
     * queued on the SDK executor.
     */
    private final void sendShowEvent(long clickTime, long maxTime, boolean closeReason, String sessionId, int duration, String tag) {
        int edType;
        if (loaded) {
            return;
        }

        if (failed) {
            edType = 0;
        } else {
            edType = 1;
        }
        sendEdType(edType);
        AdBase adReq = adRequest;
        adReq.onRefresh();

        HashMap event = new HashMap();
        event.put(StringDecoder.decode(""), adUnit.getMode());
        event.put(StringDecoder.decode(""), adSlot);
        event.put(StringDecoder.decode(""), AppState.Companion.getInstance().getMaxAge(adUnit.getMode()));
        event.put(StringDecoder.decode(""), getHeight());

        String custom = customData;
        if (custom != null) {
            String dataKey = StringDecoder.decode("");
            event.put(dataKey, custom);
        }

        event.put(StringDecoder.decode(""), preloaded);
        event.put(StringDecoder.decode(""), layoutType);
        event.put(StringDecoder.decode(""), sizeMode);
        event.put(StringDecoder.decode(""), fillState);
        event.put(StringDecoder.decode(""), priority);
        event.put(StringDecoder.decode(""), source);
        event.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getSessionId());
        event.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getState());
        event.put(StringDecoder.decode(""), getCacheKey());
        event.put(StringDecoder.decode(""), startTime);

        // Added only for positive inputs; with startTime 10000 and clickTime 8000 it records 2000.
        if (clickTime > 0L) {
            event.put(StringDecoder.decode(""), startTime - clickTime);
        }

        if (maxTime > 0L) {
            event.put(StringDecoder.decode(""), startTime - maxTime);
        }

        event.put(StringDecoder.decode(""), closeReason);

        String sessionCustom = getPlacementName();
        if (sessionCustom != null) {
            event.put(StringDecoder.decode(""), sessionCustom);
        }

        event.put(StringDecoder.decode(""), adFormat.getTypeName());

        // Extras go in after the fixed keys, so an extra with the same key replaces one of them;
        // the three session values put next replace any extras that use their keys.
        Map<String, ? extends Object> extrasMap = this.extras;
        if (extrasMap != null) {
            event.putAll(extrasMap);
        }

        event.put(StringDecoder.decode(""), sessionId);
        event.put(StringDecoder.decode(""), duration);
        event.put(StringDecoder.decode(""), tag);

        Tagged adConfig3 = adUnit;
        if (adConfig3.isActive()) {
            // Nothing is logged when AppState.reporter is null, but the SSP event and the task
            // below still run.
            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logEvent(StringDecoder.decode(""), event);
            }
        } else {
            EventLogger reporter2 = AppState.reporter;
            if (reporter2 != null) {
                reporter2.logMetrics(StringDecoder.decode(""), event);
            }
        }

        ImpressionTask task = new ImpressionTask();
        Executor exec = AdSdkUtils.INSTANCE.getExecutor();
        task.executeOnExecutor(exec);

        // Set only after every step above has finished, so an exception earlier leaves the event
        // open to another dispatch.
        loaded = true;
    }

    /**
     * Notifies the progress listener, when one is set, on every call. The show record, session
     * update, SSP click-type event, event map and ClickTask run only on the first call, guarded by
     * impressionSent.
     */
    @Override
    public void onShow() {
        OnDismissAction action = callback;
        if (action != null) {
            action.onComplete();
        }

        if (!impressionSent) {
            AdEventRecorder.instance.recordShow(this);

            // The session gets the wall-clock show time and the shown flag and is then saved
            // through EventBus; skipped when startObserving has not run or the observer was
            // dropped.
            StateObserver observerRef = observer;
            if (observerRef != null) {
                AdRequestState session = observerRef.getSession();
                session.setDuration(System.currentTimeMillis());
                session.setShown(true);

                EventBus.instanceHolder.getInstance().save(session);
            }

            sendClickType(showType);

            ShowTimeTracker.ShowTimeTrackerCompanion companion = ShowTimeTracker.Companion;
            ShowTimeTracker timeTracker = companion.getInstance();
            Tagged config = adUnit;
            int mode = config.getMode();
            // Last-show times are read before recordLastShow updates them, so the gaps below
            // measure the time since the previous show.
            long lastTime = timeTracker.getMaxLastShowTime(mode);
            ShowTimeTracker instance = companion.getInstance();
            Tagged config2 = adUnit;
            int mode2 = config2.getMode();
            int height = getHeight();
            long tagTime = instance.getLastShowTime(mode2, height);
            ShowTimeTracker instance2 = companion.getInstance();
            Tagged adConfig = adUnit;
            int mode3 = adConfig.getMode();
            int height2 = getHeight();
            instance2.recordLastShow(mode3, height2);

            HashMap event = new HashMap();

            event.put(StringDecoder.decode(""), adUnit.getMode());
            event.put(StringDecoder.decode(""), adSlot);

            AppState.Companion companion2 = AppState.Companion;
            AppState instance3 = companion2.getInstance();
            long ageVal = instance3.getMaxAge(adUnit.getMode());
            event.put(StringDecoder.decode(""), ageVal);

            event.put(StringDecoder.decode(""), getHeight());

            String custom = customData;
            if (custom != null) {
                event.put(StringDecoder.decode(""), custom);
            }

            event.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getSessionId());
            event.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getState());
            event.put(StringDecoder.decode(""), getCacheKey());
            event.put(StringDecoder.decode(""), TimeSource.now());

            // With startTime 10000 and now 12500 this records 2500; it records 0 when
            // reportImpression never stamped startTime.
            if (startTime > 0L) {
                event.put(StringDecoder.decode(""), TimeSource.now() - startTime);
            } else {
                event.put(StringDecoder.decode(""), 0);
            }

            long nowTime = TimeSource.now();

            // Each gap is added only when a previous show exists; with lastTime 4000 and now 9000
            // it records 5000.
            if (lastTime > 0L) {
                event.put(StringDecoder.decode(""), nowTime - lastTime);
            }

            if (tagTime > 0L) {
                event.put(StringDecoder.decode(""), nowTime - tagTime);
            }

            if (AppState.appContext != null) {
                event.put(StringDecoder.decode(""), AdSdkUtils.isNetworkAvailable(AppState.appContext));
            }

            event.put(StringDecoder.decode(""), adFormat.getTypeName());

            Map<String, ? extends Object> extras = this.extras;
            if (extras != null) {
                event.putAll(extras);
            }

            Tagged concreteConfig = adUnit;
            if (concreteConfig.isActive()) {
                EventLogger reporter = AppState.reporter;
                if (reporter != null) {
                    reporter.logEvent(StringDecoder.decode(""), event);
                }
            } else {
                EventLogger reporter = AppState.reporter;
                if (reporter != null) {
                    reporter.logMetrics(StringDecoder.decode(""), event);
                }
            }

            // The shared text callback, when set, is notified with a fixed string.
            TextCallback sharedTap = AppState.Companion.getSharedConfig();
            if (sharedTap != null) {
                sharedTap.onTextResult(StringDecoder.decode(""));
            }

            ClickTask clickTask = new ClickTask();
            Executor exec3 = AdSdkUtils.INSTANCE.getExecutor();
            clickTask.executeOnExecutor(exec3);

            impressionSent = true;
        }
    }

    /**
     * Runs once, guarded by closed: records the click, marks the observer's session as loaded and
     * saves it, then notifies the load listener.
     */
    @Override
    public void onClick() {
        if (closed) {
            return;
        }

        AdEventRecorder.instance.recordClick(this);

        StateObserver observerRef = observer;
        if (observerRef != null) {
            AdRequestState session = observerRef.getSession();
            session.setLoaded(true);

            EventBus.instanceHolder.getInstance().save(session);
        }

        CloseCallback dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onFinished();
        }

        closed = true;
    }

    /**
     * SSP event of type 3 carrying edType; sent from sendShowEvent.
     */
    protected final void sendEdType(int edType) {
        SspStatEvent statEvent = createEvent(3);
        statEvent.setEdType(edType);
        statEvent.sendSSP();
    }

    /**
     * SSP event of type 4 carrying clickType; sent from onShow.
     */
    protected final void sendClickType(int clickType) {
        SspStatEvent statEvent = createEvent(4);
        statEvent.setClickType(clickType);
        statEvent.sendSSP();
    }

    /**
     * Snapshots the mode, request level, cache key, custom data, creative id and token into a new
     * SspStatEvent; getCacheKey may build and cache the key during this call. Subclasses can
     * override it, and the StateObserver constructor also calls it with type 3.
     */
    protected SspStatEvent createEvent(int type) {
        Tagged adUnit3 = adUnit;
        int mode5 = adUnit3.getMode();
        int reqType6 = getRequestType();
        String cacheKey7 = getCacheKey();
        String adData3 = customData;
        String name2 = creativeId;
        String token2 = getToken();

        SspStatEvent event3 = new SspStatEvent(type, mode5, reqType6, cacheKey7, adData3, name2, token2);
        return event3;
    }

    /**
     * Default ignores the list apart from rejecting null.
     */
    public void onItemsLoaded(List<? extends ConfigType> adsList, boolean success) {
        Intrinsics.checkNotNullParameter(adsList, StringDecoder.decode(""));
    }

    /**
     * Stores the callback that onShow notifies; getProgressListener reads it back.
     */
    @Override
    public void setProgressListener(OnDismissAction action) {
        Intrinsics.checkNotNullParameter(action, StringDecoder.decode(""));
        callback = action;
    }

    public final OnDismissAction getProgressListener() {
        return callback;
    }

    public final CloseCallback getLoadListener() {
        return dismissListener;
    }

    /**
     * Stores the listener that onClick notifies once.
     */
    @Override
    public void setLoadListener(CloseCallback loadListener) {
        Intrinsics.checkNotNullParameter(loadListener, StringDecoder.decode(""));
        dismissListener = loadListener;
    }

    /**
     * Drops both listeners, destroys the request, unregisters and drops the observer, and stops
     * view tracking; viewBinding stays set, so a later attachView does not start a new tracker.
     */
    @Override
    public void clear() {
        callback = null;
        dismissListener = null;
        AdBase adReq = adRequest;
        adReq.destroy2();

        if (observer != null) {
            ForegroundTracker.Companion tracker = ForegroundTracker.INSTANCE;
            ForegroundTracker instance = tracker.getInstance();
            StateObserver concreteObserver = observer;
            instance.deleteObserver((Observer)concreteObserver);
            observer = null;
        }

        ImpressionTracker2 viewBinding = this.viewBinding;
        if (viewBinding != null) {
            viewBinding.stopTracking();
        }
    }

    /**
     * Hook that decides whether a foreground-state change finishes the session in
     * StateObserver.update; the default accepts any state, so the first update reports the session
     * and unregisters the observer.
     */
    protected boolean shouldProcess(ForegroundTracker.ActivityState state) {
        Intrinsics.checkNotNullParameter(state, StringDecoder.decode(""));
        return true;
    }

    /**
     * Fills the expiry window from the request's refresh interval when it is zero or negative, and
     * keeps it; if the interval is also non-positive, the lookup repeats on each call.
     */
    private final long onDismiss() {
        if (duration <= 0L) {
            duration = getRequestTime();
        }

        return duration;
    }

    /**
     * The StateObserver constructor already adds itself to the foreground tracker, and this call
     * adds the same instance again.
     */
    public final void startObserving() {
        observer = new StateObserver(getHeight());

        ForegroundTracker.Companion companion = ForegroundTracker.INSTANCE;
        ForegroundTracker instance = companion.getInstance();
        StateObserver observerRef = observer;
        instance.addObserver((Observer)observerRef);
    }

    /**
     * Does nothing without an observer; otherwise folds the current foreground state and ad type
     * into the session, saves it and logs it in debug mode.
     */
    protected final void logState() {
        StateObserver observerRef = observer;
        if (observerRef == null) {
            return;
        }

        AdRequestState session = observerRef.getSession();
        AdRequestState.StateUpdater updater = AdRequestState.StateUpdater.INSTANCE;
        ForegroundTracker.Companion companion = ForegroundTracker.INSTANCE;
        ForegroundTracker instance = companion.getInstance();
        ForegroundTracker.ActivityState activityState = instance.getState();
        int heightValue = getAdType();
        updater.applyEvent(session, activityState, heightValue);

        EventBus.InstanceHolder dbCompanion = EventBus.instanceHolder;
        EventBus instance1 = dbCompanion.getInstance();
        instance1.save(observerRef.getSession());

        ForegroundTracker.Companion companion2 = ForegroundTracker.INSTANCE;
        boolean debugOn = companion2.isDebug();
        if (debugOn) {
            AdLogger logger = AdLogger.instance;
            String tag = ForegroundTracker.INSTANCE.getTag();
            Intrinsics.checkNotNullExpressionValue(tag, StringDecoder.decode(""));
            logger.logDebugWithTag(tag, StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + observerRef.getSession().toString());
        }
    }

    /**
     * Creates and starts the impression tracker on the first call only; later calls with other
     * views are ignored.
     */
    public final void attachView(View hostView) {
        Intrinsics.checkNotNullParameter(hostView, StringDecoder.decode(""));
        if (viewBinding == null) {
            ImpressionTracker2.TrackerFactory companion = ImpressionTracker2.factory;
            ImpressionTracker2 tracker = companion.create(this);
            tracker.startTracking(hostView);
            viewBinding = tracker;
        }
    }

    /**
     * Owns one AdRequestState session for this ad, keeps it in step with foreground-state changes,
     * and saves it through EventBus after each change.
     */
    public final class StateObserver implements Observer {
        private AdRequestState session;

        /**
         * Seeds the session with the id, the current foreground state and ad type, an SSP type-3
         * event from the outer ad, and the current activity name, count and elapsed time. It then
         * logs in debug mode, saves the session and registers itself with the foreground tracker.
         * The outer observer field is still unset while this runs.
         */
        public StateObserver(int id) {
            ForegroundTracker.Companion companion = ForegroundTracker.INSTANCE;
            ForegroundTracker instance = companion.getInstance();
            // Read once and reused in the debug log below.
            ForegroundTracker.ActivityState state = instance.getState();

            this.session = new AdRequestState();
            session.setCount(id);

            AdRequestState.StateUpdater updater = AdRequestState.StateUpdater.INSTANCE;
            AdViewBase adView = AdViewBase.this;
            int adType4 = adView.getAdType();

            updater.applyEvent(session, state, adType4);

            updater = AdRequestState.StateUpdater.INSTANCE;
            int eventType = 3;
            SspStatEvent eventObj = adView.createEvent(eventType);

            updater.applyResult(session, eventObj);

            updater = AdRequestState.StateUpdater.INSTANCE;
            ForegroundTracker.Companion companion2 = ForegroundTracker.INSTANCE;
            ForegroundTracker fgTracker = companion2.getInstance();
            String activityName = fgTracker.getActivityName();

            companion2 = ForegroundTracker.INSTANCE;
            fgTracker = companion2.getInstance();
            int activityCount = fgTracker.getActivityCount();

            companion2 = ForegroundTracker.INSTANCE;
            fgTracker = companion2.getInstance();
            long elapsedTime = fgTracker.getElapsedTime();

            updater.applyRequest(session, activityName, activityCount, elapsedTime);

            ForegroundTracker.Companion companion3 = ForegroundTracker.INSTANCE;
            boolean debugOn = companion3.isDebug();
            if (debugOn) {
                AdLogger logger = AdLogger.instance;
                String tag = ForegroundTracker.INSTANCE.getTag();
                Intrinsics.checkNotNullExpressionValue(tag, StringDecoder.decode(""));
                logger.logDebugWithTag(tag, StringDecoder.decode("") + state.toString() + StringDecoder.decode("") + session.toString());
            }

            EventBus.InstanceHolder dbCompanion = EventBus.instanceHolder;
            EventBus instance1 = dbCompanion.getInstance();
            instance1.save(session);

            companion3 = ForegroundTracker.INSTANCE;
            instance = companion3.getInstance();
            instance.addObserver((Observer)this);
        }

        public final AdRequestState getSession() {
            return session;
        }

        /**
         * The argument is cast to ActivityState, so notifications must carry one. Returns at once
         * when the outer ad no longer holds an observer. Otherwise it applies the state and saves
         * the session. When shouldProcess accepts the state, it reports the session, deletes it
         * from EventBus, and unregisters and clears the ad's current observer, so later updates
         * return early.
         */
        @Override
        public void update(Observable o, Object arg) {
            Intrinsics.checkNotNullParameter(o, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(arg, StringDecoder.decode(""));

            AdViewBase adView = AdViewBase.this;
            StateObserver obsRef = adView.getObserver();
            if (obsRef == null) {
                return;
            }

            ForegroundTracker.ActivityState open = (ForegroundTracker.ActivityState) arg;

            AdRequestState.StateUpdater updater = AdRequestState.StateUpdater.INSTANCE;
            AdRequestState sessionState = session;
            int typeEvent = adView.getAdType();
            updater.applyEvent(sessionState, open, typeEvent);

            ForegroundTracker.Companion companion = ForegroundTracker.INSTANCE;
            boolean debugOn = companion.isDebug();
            if (debugOn) {
                AdLogger logger = AdLogger.instance;
                String tag = ForegroundTracker.INSTANCE.getTag();

                Intrinsics.checkNotNullExpressionValue(tag, StringDecoder.decode(""));
                logger.logDebugWithTag(tag, StringDecoder.decode("") + open.toString() + StringDecoder.decode("") + session.toString());
            }

            EventBus.InstanceHolder dbCompanion = EventBus.instanceHolder;
            EventBus instance1 = dbCompanion.getInstance();
            AdRequestState session3 = session;
            instance1.save(session3);

            AdViewBase adView2 = AdViewBase.this;
            boolean allowed = adView2.shouldProcess(open);
            if (allowed) {
                ForegroundTracker.Companion companion3 = ForegroundTracker.INSTANCE;
                boolean debugOn2 = companion3.isDebug();
                if (debugOn2) {
                    AdLogger logger2 = AdLogger.instance;
                    String tag2 = ForegroundTracker.INSTANCE.getTag();

                    Intrinsics.checkNotNullExpressionValue(tag2, StringDecoder.decode(""));
                    logger2.logDebugWithTag(tag2, StringDecoder.decode("") + session.toString());
                }

                AdSessionReporter reporter = AdSessionReporter.INSTANCE;
                reporter.report(session, true);

                EventBus.InstanceHolder dbCompanion2 = EventBus.instanceHolder;
                EventBus db = dbCompanion2.getInstance();
                AdRequestState req5 = session;
                db.delete(req5);

                adView2 = AdViewBase.this;
                StateObserver latestObserver = adView2.getObserver();
                if (latestObserver != null) {
                    ForegroundTracker.Companion companion5 = ForegroundTracker.INSTANCE;
                    ForegroundTracker instance4 = companion5.getInstance();
                    StateObserver obsToDelete = AdViewBase.this.getObserver();

                    instance4.deleteObserver((Observer)obsToDelete);

                    AdViewBase adView6 = AdViewBase.this;
                    adView6.setObserver(null);
                }
            }
        }
    }

    /**
     * Background record of the impression in ThrottleStore, under buildKey and the placement's
     * type name; nothing happens without a placement or a throttle store.
     */
    final class ImpressionTask extends AsyncTask<Object, Object, Object> {

        public ImpressionTask() {
        }

        @Override
        protected Object doInBackground(Object ... param) {
            Intrinsics.checkNotNullParameter(param, StringDecoder.decode(""));

            AdViewBase adView = AdViewBase.this;
            LoadSourceProvider placementType = adView.getPlacement();
            if (placementType == null) {
                return null;
            }

            boolean requirePlacement = placementType.needPlacement();
            String slotId;
            // Placements that need a slot pass the custom data, or an empty string when it is
            // unset; the others go through the defaults variant without one.
            if (requirePlacement) {
                adView = AdViewBase.this;
                slotId = adView.getCustomData();
                if (slotId == null) {
                    slotId = "";
                }

                ThrottleStore threads = AppState.throttleStore;
                if (threads != null) {
                    AdViewBase adBaseInstance = AdViewBase.this;
                    threads.recordEvent(adBaseInstance.buildKey(), placementType.getTypeName(), slotId);
                }
            } else {
                ThrottleStore threads2 = AppState.throttleStore;
                if (threads2 != null) {
                    AdViewBase adBaseInstance2 = AdViewBase.this;
                    ThrottleStore.recordEventWithDefaults(threads2, adBaseInstance2.buildKey(), placementType.getTypeName(), null, 4, null);
                }
            }

            return null;
        }
    }

    /**
     * Same flow as ImpressionTask, but writes the secondary event; queued from onShow.
     */
    final class ClickTask extends AsyncTask<Object, Object, Object> {

        public ClickTask() {
        }

        @Override
        protected Object doInBackground(Object ... param) {
            Intrinsics.checkNotNullParameter(param, StringDecoder.decode(""));

            AdViewBase adView = AdViewBase.this;
            LoadSourceProvider placementType = adView.getPlacement();
            if (placementType == null) {
                return null;
            }

            boolean requirePlacement = placementType.needPlacement();
            String slotId;

            if (requirePlacement) {
                adView = AdViewBase.this;
                slotId = adView.getCustomData();
                if (slotId == null) {
                    slotId = "";
                }

                ThrottleStore threads = AppState.throttleStore;
                if (threads != null) {
                    AdViewBase adBaseInstance = AdViewBase.this;
                    threads.recordSecondaryEvent(adBaseInstance.buildKey(), placementType.getTypeName(), slotId);
                }
            } else {
                ThrottleStore threads2 = AppState.throttleStore;
                if (threads2 != null) {
                    AdViewBase adBaseInstance2 = AdViewBase.this;
                    ThrottleStore.recordSecondaryEventWithDefaults(threads2, adBaseInstance2.buildKey(), placementType.getTypeName(), null, 4, null);
                }
            }

            return null;
        }
    }

    /**
     * Holder type for the static companion field; it has no state.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
