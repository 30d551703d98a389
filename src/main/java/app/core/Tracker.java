/*
 * Holds process-wide ad and analytics state in static fields and wires it together in init, which
 * must run before attachBackend does anything, because attachBackend returns at once while
 * appContext is null. Until a backend is attached, calls go to the default DefaultPageHost and
 * TrackerStub. The events, pendingItems, keysToRemove and property maps are replayed by
 * attachBackend onto the page host's holder. Stored preferences keep an override mode and
 * per-process counters that Heartbeat updates. startMonitor reports the previous counters and then
 * resets them, once per process.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

@SuppressLint({"StaticFieldLeak"})
public final class Tracker {
    // Wall-clock milliseconds set by attachApplication.
    private static long appCreateTime;
    private static Context appContext;
    private static PageHost backend;
    private static HashMap<Integer, VisibilityListener> intProps;
    private static final HashSet<Integer> keysToRemove;
    private static HashMap<Integer, Long> longProps;
    private static TrackerHostConfig config;
    private static TrackerDispatcher dispatcher;
    // Wall-clock milliseconds set when init starts.
    private static long initTime;
    private static ArrayList<TrackEvent> events;
    private static ArrayList<EventBatch> pendingItems;
    private static HashMap<Integer, AdListener2> objectProps;
    private static HashMap<Integer, String> stringProps;
    private static final String prefsName;
    // -1 means no in-memory choice; 1 forces loading on and any other value forces it off when
    // attachBackend applies it.
    private static int overrideMode;
    private static Handler mainHandler;
    // Holds the process name from ProcessNames, not a hardware id; it keys the per-process
    // counters, so each process of the app keeps its own set.
    private static String deviceId;
    // Guards startMonitor so its work and the Heartbeat thread happen once per process.
    private static boolean started;
    private static Tracker5 sender;
    private static TrackerPrefs prefs;
    private static int pid;
    public static final Tracker INSTANCE;
    // SystemClock.elapsedRealtime at class load; Heartbeat and updateTimers measure uptime from
    // it.
    private static long startElapsed;
    private static AdManagerApi writer;
    // Main slot id, 3263 from the static block; whenever attachBackend proceeds it is loaded as a
    // banner and enabled, and reportMetadata queries it.
    private static int codeMain;

    private Tracker() {
    }

    // Static bridge to the private formatKey, so Heartbeat builds exactly the same keys as
    // reportStats and updateTimers.
    public static final String formatKeyOf(final Tracker tracker, final String s, final String s2) {
        return tracker.formatKey(s, s2);
    }

    public final Context getContext() {
        return Tracker.appContext;
    }

    public final TrackerHostConfig getConfig() {
        return Tracker.config;
    }

    public final ArrayList<TrackEvent> getEvents() {
        return Tracker.events;
    }

    public final ArrayList<EventBatch> getPendingItems() {
        return Tracker.pendingItems;
    }

    public final HashMap<Integer, VisibilityListener> getIntProps() {
        return Tracker.intProps;
    }

    public final HashMap<Integer, AdListener2> getObjectProps() {
        return Tracker.objectProps;
    }

    public final HashMap<Integer, Long> getLongProps() {
        return Tracker.longProps;
    }

    public final HashMap<Integer, String> getStringProps() {
        return Tracker.stringProps;
    }

    public final int getOverrideMode() {
        return Tracker.overrideMode;
    }

    public final void setOverrideMode(final int overrideMode) {
        Tracker.overrideMode = overrideMode;
    }

    public final Tracker5 getSender() {
        return Tracker.sender;
    }

    public final PageHost getBackend() {
        return Tracker.backend;
    }

    public final AdManagerApi getWriter() {
        return Tracker.writer;
    }

    public final long getAppCreateTime() {
        return Tracker.appCreateTime;
    }

    public final long getInitTime() {
        return Tracker.initTime;
    }

    public final TrackerPrefs getPrefs() {
        return Tracker.prefs;
    }

    public final long getStartElapsed() {
        return Tracker.startElapsed;
    }

    public final int getPid() {
        return Tracker.pid;
    }

    public final String getDeviceId() {
        return Tracker.deviceId;
    }

    // Creates the preferences lazily, so this works even before init; -1 is returned when nothing
    // is stored.
    private final int loadOverrideMode() {
        if (Tracker.prefs == null) {
            Tracker.prefs = new TrackerPrefs(Tracker.prefsName);
        }
        final TrackerPrefs prefs = Tracker.prefs;
        if (prefs == null) {
            Intrinsics.throwNpe();
        }
        return prefs.getInt(StringDecoder.decode(""), -1);
    }

    // Stores 1 or 0 as chosen by setForcedMode, with the same lazy preference creation as
    // loadOverrideMode.
    private final void saveOverrideMode(final int n) {
        if (Tracker.prefs == null) {
            Tracker.prefs = new TrackerPrefs(Tracker.prefsName);
        }
        final TrackerPrefs prefs = Tracker.prefs;
        if (prefs == null) {
            Intrinsics.throwNpe();
        }
        prefs.putInt(StringDecoder.decode(""), n);
    }

    public final int getCodeMain() {
        return Tracker.codeMain;
    }

    // Ids are only collected here; attachBackend later passes each one to the holder's resumeAd,
    // and the HashSet drops duplicates.
    public final void addKeyToRemove(final int i) {
        Tracker.keysToRemove.add(i);
    }

    // Only records the wall-clock creation time; a failure is printed only when DebugLog reports
    // debug mode.
    public static final void attachApplication(final Application application) {
        Intrinsics.checkNotNull((Object)application, StringDecoder.decode(""));
        try {
            Tracker.appCreateTime = System.currentTimeMillis();
        }
        catch (Throwable t) {
            final DebugLog instance = DebugLog.INSTANCE;
            if (instance.isDebug()) {
                t.printStackTrace();
            }
        }
    }

    // Both arguments must be non-null; the steps build on each other, so their order matters.
    public static final void init(final Context context, final TrackerHostConfig config) {
        Intrinsics.checkNotNull((Object)context, StringDecoder.decode(""));
        Intrinsics.checkNotNull((Object)config, StringDecoder.decode(""));
        Tracker.initTime = System.currentTimeMillis();
        // The application context is kept rather than the passed one, since it lives as long as
        // the process.
        Tracker.appContext = context.getApplicationContext();
        Tracker.deviceId = ProcessNames.INSTANCE.getProcessName(context);
        // Created before startMonitor and attachBackend, which both read and write it.
        Tracker.prefs = new TrackerPrefs(Tracker.prefsName);
        final Looper mainLooper = context.getMainLooper();
        Tracker.mainHandler = new Handler(mainLooper);
        // A no-op dispatcher fills the slot until the EventHub replaces it further down.
        Tracker.dispatcher = (TrackerDispatcher)new NoOpTrackerDispatcher();
        final TrackerEventMirror eventReporter = new TrackerEventMirror();
        // Only the ForwardingConfig wrapper gets the event mirror as its listener; config.init,
        // Tracker5 and the routers below are given the caller's config directly.
        Tracker.config = (TrackerHostConfig)new ForwardingConfig(config);
        final TrackerHostConfig config2 = Tracker.config;
        if (config2 == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        ((ForwardingConfig)config2).setListener(eventReporter);
        final Context appContext = Tracker.appContext;
        if (appContext == null) {
            Intrinsics.throwNpe();
        }
        config.init(appContext);
        Tracker.sender = new Tracker5(config);
        final Tracker5 sender = Tracker.sender;
        if (sender == null) {
            Intrinsics.throwNpe();
        }
        sender.setListener(eventReporter);
        final Tracker5 sender2 = Tracker.sender;
        if (sender2 == null) {
            Intrinsics.throwNpe();
        }
        // GatedEventRouter serves the ServiceLocator and FilteredEventRouter serves the shared
        // Analytics5 instance; both send through the same Tracker5.
        final GatedEventRouter gatedEventRouter = new GatedEventRouter(config, sender2);
        ServiceLocator.initialize(Tracker.appContext, (Listener)gatedEventRouter);
        final Tracker5 sender3 = Tracker.sender;
        if (sender3 == null) {
            Intrinsics.throwNpe();
        }
        final FilteredEventRouter filteredEventRouter = new FilteredEventRouter(config, sender3);
        final Analytics5 instance = Analytics5.DEFAULT_HOLDER.getInstance();
        if (instance == null) {
            Intrinsics.throwNpe();
        }
        instance.setListener((TrackerCallback)filteredEventRouter);
        Tracker.dispatcher = (TrackerDispatcher)new EventHub();
        final TrackerDispatcher dispatcher = Tracker.dispatcher;
        if (dispatcher == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        ((EventHub)dispatcher).addListener((EventHub.HubListener)new AdConfigHolder(config));
        // Must follow the creation of prefs, because reportStats and updateTimers read and write
        // it.
        Tracker.INSTANCE.startMonitor();
        // appContext, config and sender are all set by now, so attachBackend passes its guard and
        // replays queued work.
        Tracker.INSTANCE.attachBackend((PageHost)new NativeAdFactory());
        final TrackerPrefs prefs = Tracker.prefs;
        if (prefs == null) {
            Intrinsics.throwNpe();
        }
        // The flag is written before the check thread starts, so the integrity check runs only on
        // an init that finds the flag unset in the stored preferences.
        if (!prefs.getBoolean(StringDecoder.decode(""), false)) {
            final TrackerPrefs prefs2 = Tracker.prefs;
            if (prefs2 == null) {
                Intrinsics.throwNpe();
            }
            prefs2.putBoolean(StringDecoder.decode(""), true);
            new Thread() {
                @Override
                public void run() {
                    IntegrityChecker.INSTANCE.isCompromised(context);
                }
            }.start();
        }
        // Runs last, so the writer it queries is the holder of the backend just attached.
        Tracker.INSTANCE.reportMetadata();
    }

    // Sends one snapshot through Tracker5.trackFiltered: ad-request answers for codeMain, 3241 and
    // 3221, the paused flag, the backend count and whether a config exists. The count is stored as
    // returned and the rest as strings; nothing is sent if sender is null.
    private final void reportMetadata() {
        final Map<String, Object> map = (Map<String, Object>)new HashMap<String, Object>();
        map.put(StringDecoder.decode(""), String.valueOf(Tracker.writer.shouldRequestAd(Tracker.codeMain, false)));
        map.put(StringDecoder.decode(""), String.valueOf(Tracker.writer.shouldRequestAd(3241, false)));
        map.put(StringDecoder.decode(""), String.valueOf(Tracker.writer.shouldRequestAd(3221, false)));
        map.put(StringDecoder.decode(""), String.valueOf(Tracker.writer.isPaused()));
        map.put(StringDecoder.decode(""), Tracker.backend.getCount());
        map.put(StringDecoder.decode(""), String.valueOf(Tracker.config != null));
        final Tracker5 sender = Tracker.sender;
        if (sender != null) {
            sender.trackFiltered(StringDecoder.decode(""), (Map)map);
        }
    }

    // Does nothing until init has set appContext. After that it initialises AdSdk with this page
    // host, switches backend and writer to it, applies the override mode and replays everything
    // queued.
    public final void attachBackend(final PageHost pageHost) {
        Intrinsics.checkNotNull((Object)pageHost, StringDecoder.decode(""));
        final Context context = Tracker.appContext;
        if (context != null) {
            final AdSdk instance = AdSdk.INSTANCE;
            final Context appContext = Tracker.appContext;
            if (appContext == null) {
                Intrinsics.throwNpe();
            }
            final TrackerHostConfig bridgeConfig = Tracker.config;
            if (bridgeConfig == null) {
                Intrinsics.throwNpe();
            }
            final Tracker5 bridgeSender = Tracker.sender;
            if (bridgeSender == null) {
                Intrinsics.throwNpe();
            }
            final EventLogger eventLogger = (EventLogger)new TrackerBridge(bridgeConfig, bridgeSender);
            final TrackerHostConfig adapterConfig = Tracker.config;
            if (adapterConfig == null) {
                Intrinsics.throwNpe();
            }
            // Tracker.appContext is passed as both context arguments; the logger and settings wrap
            // the current config and sender.
            instance.initialize(pageHost, appContext, context, eventLogger, (AdSdkSettings)new TrackerConfigSettings(adapterConfig));
            Tracker.backend = pageHost;
            Tracker.writer = pageHost.getHolder();
            final PageHost backend2 = Tracker.backend;
            final TrackerHostConfig config = Tracker.config;
            if (config == null) {
                Intrinsics.throwNpe();
            }
            // The page host is made visible only when the config reports debug.
            backend2.setVisible(config.isDebug());
            // An in-memory choice wins and is persisted through setForcedMode. Otherwise a stored
            // choice is applied with setLoading without being written again; e.g. overrideMode -1
            // with a stored 0 gives setLoading(false).
            if (Tracker.overrideMode != -1) {
                boolean forceEnabled;
                if (Tracker.overrideMode == 1) {
                    forceEnabled = true;
                }
                else {
                    forceEnabled = false;
                }
                setForcedMode(forceEnabled);
            }
            else {
                final int loadOverrideMode = this.loadOverrideMode();
                if (loadOverrideMode != -1) {
                    final PageHost backend3 = Tracker.backend;
                    boolean loading;
                    if (loadOverrideMode == 1) {
                        loading = true;
                    }
                    else {
                        loading = false;
                    }
                    backend3.setLoading(loading);
                }
            }
            // Replays queued requests by type; a non-null size value picks the sized overload.
            // setEnabled runs for every event, whatever its type.
            for (final TrackEvent trackEvent : Tracker.events) {
                final int type = trackEvent.getType();
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type == 4) {
                                Tracker.writer.loadReward(trackEvent.getId());
                            }
                        }
                        else {
                            Tracker.writer.loadSplash(trackEvent.getId());
                        }
                    }
                    else {
                        if (trackEvent.getValue() != null) {
                            Tracker.writer.loadNative(trackEvent.getId(), trackEvent.getValue());
                        }
                        else {
                            Tracker.writer.loadNative(trackEvent.getId());
                        }
                    }
                }
                else {
                    if (trackEvent.getValue() != null) {
                        Tracker.writer.loadBanner(trackEvent.getId(), trackEvent.getKey(), trackEvent.getValue());
                    }
                    else {
                        Tracker.writer.loadBanner(trackEvent.getId(), trackEvent.getKey());
                    }
                }
                Tracker.writer.setEnabled(trackEvent.getId(), trackEvent.isPersist());
            }
            // The three fixed ids are loaded as banners with key 1 and enabled after the queued
            // events, on every attach.
            Tracker.writer.loadBanner(3221, 1);
            Tracker.writer.setEnabled(3221, true);
            Tracker.writer.loadBanner(3241, 1);
            Tracker.writer.setEnabled(3241, true);
            Tracker.writer.loadBanner(Tracker.codeMain, 1);
            Tracker.writer.setEnabled(Tracker.codeMain, true);
            for (final Integer n : Tracker.keysToRemove) {
                final AdManagerApi holder = pageHost.getHolder();
                Intrinsics.checkNotNullExpressionValue((Object)n, StringDecoder.decode(""));
                holder.resumeAd(n);
            }
            // A non-empty tag sends the batch as embedded items, otherwise as plain ad items; a
            // null events list throws NullPointerException.
            for (final EventBatch eventBatch : Tracker.pendingItems) {
                if (!TextUtils.isEmpty((CharSequence)eventBatch.getTag())) {
                    final AdManagerApi holder = pageHost.getHolder();
                    final int batchId = eventBatch.getBatchId();
                    final String tag = eventBatch.getTag();
                    if (tag == null) {
                        Intrinsics.throwNpe();
                    }
                    final List<ConfigType> list = eventBatch.getEvents();
                    if (list == null) {
                        Intrinsics.throwNpe();
                    }
                    holder.setEmbeddedItems(batchId, tag, list, eventBatch.isFlushed());
                }
                else {
                    final AdManagerApi holder2 = pageHost.getHolder();
                    final int batchId2 = eventBatch.getBatchId();
                    final List<ConfigType> list2 = eventBatch.getEvents();
                    if (list2 == null) {
                        Intrinsics.throwNpe();
                    }
                    holder2.setAdItems(batchId2, list2, eventBatch.isFlushed());
                }
            }
            for (final Map.Entry<Integer, VisibilityListener> entry : Tracker.intProps.entrySet()) {
                pageHost.getHolder().setStatusListener(((Number)entry.getKey()).intValue(), (VisibilityListener)entry.getValue());
            }
            // scheduleAlarm runs after the status listeners are attached and before any showAd
            // replay.
            pageHost.getHolder().scheduleAlarm();
            // Each entry needs a duration under the same key in longProps; a missing one throws
            // NullPointerException before showAd is reached.
            for (final Map.Entry<Integer, AdListener2> entry2 : Tracker.objectProps.entrySet()) {
                final int key = ((Number)entry2.getKey()).intValue();
                final AdListener2 playable = (AdListener2)entry2.getValue();
                final AdManagerApi holder3 = pageHost.getHolder();
                final Object duration = Tracker.longProps.get(key);
                if (duration == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkNotNullExpressionValue(duration, StringDecoder.decode(""));
                holder3.showAd(key, playable, ((Number)duration).longValue());
            }
            final TrackerHostConfig config2 = Tracker.config;
            if (config2 == null) {
                Intrinsics.throwNpe();
            }
            // Custom metrics and dimensions are read from the config at attach time; null or empty
            // maps are skipped.
            final HashMap<Integer, String> customMetrics = config2.getCustomMetrics();
            if (customMetrics != null && !customMetrics.isEmpty()) {
                for (final Map.Entry<Integer, String> entry3 : customMetrics.entrySet()) {
                    pageHost.getHolder().saveValue(((Number)entry3.getKey()).intValue(), (String)entry3.getValue());
                }
            }
            final TrackerHostConfig config3 = Tracker.config;
            if (config3 == null) {
                Intrinsics.throwNpe();
            }
            final HashMap<Integer, String> customDimensions = config3.getCustomDimensions();
            if (customDimensions != null && !customDimensions.isEmpty()) {
                for (final Map.Entry<Integer, String> entry4 : customDimensions.entrySet()) {
                    pageHost.getHolder().saveKey(((Number)entry4.getKey()).intValue(), (String)entry4.getValue());
                }
            }
            // Queued string values are applied last, as native tags keyed by id.
            for (final Map.Entry<Integer, String> entry5 : Tracker.stringProps.entrySet()) {
                pageHost.getHolder().setNativeTag(((Number)entry5.getKey()).intValue(), (String)entry5.getValue());
            }
        }
    }

    // Formats the two parts with a decoded format string, so Heartbeat and the counters in
    // reportStats and updateTimers share one key scheme per process id.
    private final String formatKey(final String s, final String s2) {
        final StringCompanionObject instance = StringCompanionObject.INSTANCE;
        final String decode = StringDecoder.decode("");
        final Object[] array = { s, s2 };
        final String format = String.format(decode, Arrays.copyOf(array, array.length));
        Intrinsics.checkNotNullExpressionValue((Object)format, StringDecoder.decode(""));
        return format;
    }

    // Sends the previous run's four stored values for this process. If the first one is 0, which
    // is also the default when it is absent, nothing is sent. It must run before updateTimers,
    // which overwrites these values.
    private final void reportStats(final String s) {
        final TrackerPrefs prefs = Tracker.prefs;
        if (prefs == null) {
            Intrinsics.throwNpe();
        }
        if (TrackerPrefs.getLong$default(prefs, this.formatKey(StringDecoder.decode(""), s), 0L, 2, null) == 0L) {
            return;
        }
        final Map<String, Object> map = (Map<String, Object>)new HashMap<String, Object>();
        final String decode = StringDecoder.decode("");
        final TrackerPrefs prefs2 = Tracker.prefs;
        if (prefs2 == null) {
            Intrinsics.throwNpe();
        }
        map.put(decode, TrackerPrefs.getLong$default(prefs2, this.formatKey(StringDecoder.decode(""), s), 0L, 2, null));
        final String decode2 = StringDecoder.decode("");
        final TrackerPrefs prefs3 = Tracker.prefs;
        if (prefs3 == null) {
            Intrinsics.throwNpe();
        }
        map.put(decode2, TrackerPrefs.getLong$default(prefs3, this.formatKey(StringDecoder.decode(""), s), 0L, 2, null));
        final String decode3 = StringDecoder.decode("");
        final TrackerPrefs prefs4 = Tracker.prefs;
        if (prefs4 == null) {
            Intrinsics.throwNpe();
        }
        map.put(decode3, TrackerPrefs.getLong$default(prefs4, this.formatKey(StringDecoder.decode(""), s), 0L, 2, null));
        final String decode4 = StringDecoder.decode("");
        final TrackerPrefs prefs5 = Tracker.prefs;
        if (prefs5 == null) {
            Intrinsics.throwNpe();
        }
        map.put(decode4, TrackerPrefs.getLong$default(prefs5, this.formatKey(StringDecoder.decode(""), s), 0L, 2, null));
        final Tracker5 sender = Tracker.sender;
        if (sender != null) {
            sender.trackFiltered(StringDecoder.decode(""), (Map)map);
        }
    }

    // Resets this process's values: the first becomes the current startElapsed and the other three
    // become 0, so Heartbeat counts afresh.
    private final void updateTimers(final String s) {
        final TrackerPrefs prefs = Tracker.prefs;
        if (prefs == null) {
            Intrinsics.throwNpe();
        }
        prefs.putLong(this.formatKey(StringDecoder.decode(""), s), Tracker.startElapsed);
        final TrackerPrefs prefs2 = Tracker.prefs;
        if (prefs2 == null) {
            Intrinsics.throwNpe();
        }
        prefs2.putLong(this.formatKey(StringDecoder.decode(""), s), 0L);
        final TrackerPrefs prefs3 = Tracker.prefs;
        if (prefs3 == null) {
            Intrinsics.throwNpe();
        }
        prefs3.putLong(this.formatKey(StringDecoder.decode(""), s), 0L);
        final TrackerPrefs prefs4 = Tracker.prefs;
        if (prefs4 == null) {
            Intrinsics.throwNpe();
        }
        prefs4.putLong(this.formatKey(StringDecoder.decode(""), s), 0L);
    }

    // Repeat calls return at once, so only one Heartbeat thread runs per process; reporting comes
    // before resetting so the old values are sent first.
    private final void startMonitor() {
        if (Tracker.started) {
            return;
        }
        Tracker.started = true;
        this.reportStats(Tracker.deviceId);
        this.updateTimers(Tracker.deviceId);
        new Thread((Runnable)Heartbeat.INSTANCE).start();
    }

    // Persists the choice as 1 or 0 and applies it at once to the current backend, which may still
    // be the DefaultPageHost before attach.
    public static final void setForcedMode(final boolean b) {
        if (b) {
            Tracker.INSTANCE.saveOverrideMode(1);
        }
        else {
            Tracker.INSTANCE.saveOverrideMode(0);
        }
        Tracker.backend.setLoading(b);
    }

    // Only checks that the map is non-null; nothing is kept.
    public static final void requireParams(final Map<String, ? extends Object> map) {
        Intrinsics.checkNotNull((Object)map, StringDecoder.decode(""));
    }

    static {
        // Defaults let calls made before init and attach reach the DefaultPageHost and TrackerStub
        // instead of null; startElapsed and pid are captured at class load.
        Tracker.codeMain = 3263;
        prefsName = StringDecoder.decode("");
        INSTANCE = new Tracker();
        keysToRemove = new HashSet<Integer>();
        Tracker.events = new ArrayList<TrackEvent>();
        Tracker.pendingItems = new ArrayList<EventBatch>();
        Tracker.intProps = new HashMap<Integer, VisibilityListener>();
        Tracker.objectProps = new HashMap<Integer, AdListener2>();
        Tracker.longProps = new HashMap<Integer, Long>();
        Tracker.stringProps = new HashMap<Integer, String>();
        Tracker.overrideMode = -1;
        Tracker.backend = (PageHost)new DefaultPageHost();
        Tracker.writer = (AdManagerApi)new TrackerStub();
        Tracker.startElapsed = SystemClock.elapsedRealtime();
        Tracker.pid = android.os.Process.myPid();
        Tracker.codeMain = 3263;
    }
}
