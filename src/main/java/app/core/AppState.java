/*
 * Holds the process-wide ad state in one singleton created at class load. Banner, native, splash,
 * reward and app-open loaders are kept per ad id in separate maps, and findAd looks them up.
 * initialize runs once. It sets the static stores, the main-thread handler and the lifecycle
 * hooks, then starts ConfigLoadTask. That task prunes the platform adapter list from a JSON config
 * in the background, then gives every existing loader its allowed source types and turns on
 * filtering for loaders created later. Show and get calls check connectivity and memory before
 * handing work to the loader for the id.
 */
package app.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppState implements AdManagerApi {

    /**
     * Image targets keyed by a caller-chosen long. addListener overwrites an existing key, and
     * removeListener returns the removed entry or null.
     */
    private final ConcurrentHashMap<Long, ImageTarget> listeners = new ConcurrentHashMap<>();

    /**
     * One visibility listener per ad id, replaced by each setStatusListener call and looked up by
     * enableStatus and disableStatus.
     */
    private final HashMap<Integer, VisibilityListener> statusListeners = new HashMap<>();

    /**
     * Ids switched on through setEnabled. An id is added only if a loader existed for it at that
     * moment. scheduleAlarm walks a copy of this set.
     */
    private final CopyOnWriteArraySet<Integer> enabledIds = new CopyOnWriteArraySet<>();

    private final HashSet<KeyValueListener> eventListeners = new HashSet<>();

    /**
     * Built on the first getEventTracker call through EventTrackerFactory. Kotlin's lazy with a
     * bare initializer synchronizes that first creation.
     */
    private final Lazy eventTrackerLazy = LazyKt.lazy((Function0) EventTrackerFactory.INSTANCE);

    /**
     * Per-id string extras returned by getExtras. An id with no entry yields null.
     */
    private final HashMap<Integer, Map<String, String>> extras = new HashMap<>();

    /**
     * Banner loaders by ad id. loadBanner adds at most one per id, and ConfigLoadTask gives them
     * the embedded type set.
     */
    private final ConcurrentHashMap<Integer, NativeAdList> banners = new ConcurrentHashMap<>();

    /**
     * Native loaders, filtered with the set from collectAllTypes.
     */
    private final ConcurrentHashMap<Integer, ActionResolver> nativeAds = new ConcurrentHashMap<>();

    /**
     * Splash loaders, filtered with the strip type set.
     */
    private final ConcurrentHashMap<Integer, DefaultThrottle> splashAds = new ConcurrentHashMap<>();

    /**
     * Reward loaders, filtered with the incentive type set.
     */
    private final ConcurrentHashMap<Integer, LatestRecordLoader> rewardAds = new ConcurrentHashMap<>();

    /**
     * App-open loaders, given the notification type set. No load method in this class adds to this
     * map, but findAd, the stats methods and ConfigLoadTask all read it.
     */
    private final ConcurrentHashMap<Integer, RecordBaseImpl> appOpenAds = new ConcurrentHashMap<>();

    /**
     * Refreshed by the Runnable that scheduleDelayedFlush posts during initialize.
     */
    private final StatsCollector eventLog = new StatsCollector();

    /**
     * Set only when initialize receives an Application. While null, isActivityAllowed allows every
     * activity.
     */
    private ActivityMonitor activityTracker;

    /**
     * The live adapter list passed to initialize. ConfigLoadTask removes and re-adds entries in it
     * in place, and the collect methods read copies of it.
     */
    private List<PlatformAdapter> platformConfigs;

    /**
     * These statics stay null until initialize assigns them. The methods here that read prefStore,
     * configStore or reporter skip their work when it is null.
     */
    public static AdSdkSettings settings;

    public static PreferenceStore prefStore;

    public static ThrottleStore throttleStore;

    public static ConfigFetcher configStore;

    public static EventLogger reporter;

    /**
     * When true, the load, show and alarm paths also write messages to AdLogger.
     */
    public static boolean loggingEnabled;

    // The creative kind of an ad's images (main image and icon), which streams may fetch ahead.
    public static final int TYPE_IMAGE = 1;

    /**
     * False until ConfigLoadTask finishes. While false, new loaders get no allowed-type set.
     * onPostExecute later sets one on every loader that exists by then.
     */
    private static boolean filtersEnabled;

    /**
     * Set as the last step of initialize. A first call that throws partway leaves it false, so a
     * later call runs the whole setup again.
     */
    public static boolean initialized;

    public static Context appContext;

    /**
     * Used for preferences, throttling and alarms. appContext is used for system services,
     * connectivity checks and loaders.
     */
    public static Context hostContext;

    private static TextCallback sharedConfig;

    /**
     * Created on the main looper in initialize. scheduleDelayedFlush posts nothing while it is
     * still null.
     */
    private static Handler mainHandler;

    /**
     * Upper bound in milliseconds for the random delay in scheduleDelayedFlush.
     */
    private static long maxDelayMs = 6000L;

    public static AdCallbackHandler deviceInfo;

    public static boolean active = true;

    /**
     * The package collectStats queries for version details.
     */
    private static String packageName;

    /**
     * Cached by collectStats. A value of 0, or an empty versionName, triggers another package
     * lookup on the next call.
     */
    private static int versionCode;

    private static String versionName;

    /**
     * Property metadata for the lazy event tracker, indexed by getEventTracker.
     */
    static final KProperty[] lazyHolders;

    public static final Companion Companion;

    /**
     * Built in the static block, so getInstance never returns null once the class is loaded.
     */
    private static final AppState instance;

    private AppState() {
    }

    /**
     * Collects the embedded, strip and special strip types of every adapter, for banner loaders.
     * Null types add nothing, and the set drops types shared by several adapters.
     */
    private final Set<LoadSourceProvider> collectEmbeddedTypes() {
        HashSet<LoadSourceProvider> inserted = new HashSet<>();
        List<PlatformAdapter> configs = this.platformConfigs;
        // Iterates a copy of the list taken at call time. A null list gives an empty set.
        for (PlatformAdapter it : configs != null ? new ArrayList<>(configs) : new ArrayList<PlatformAdapter>()) {
            LoadSourceProvider type = it.getEmbeddedType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getStripType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getSpecialStripType();
            if (type != null) {
                inserted.add(type);
            }
        }

        return inserted;
    }

    /**
     * Collects only the strip and special strip types, for splash loaders.
     */
    private final Set<LoadSourceProvider> collectStripTypes() {
        HashSet<LoadSourceProvider> inserted = new HashSet<>();
        List<PlatformAdapter> configs = this.platformConfigs;
        for (PlatformAdapter it : configs != null ? new ArrayList<>(configs) : new ArrayList<PlatformAdapter>()) {
            LoadSourceProvider type = it.getStripType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getSpecialStripType();
            if (type != null) {
                inserted.add(type);
            }
        }

        return inserted;
    }

    /**
     * Unions the embedded, strip, special strip, popup and incentive types, all of which native
     * loaders accept. Notification types are not included.
     */
    private final Set<LoadSourceProvider> collectAllTypes() {
        HashSet<LoadSourceProvider> inserted = new HashSet<>();
        List<PlatformAdapter> configs = this.platformConfigs;
        for (PlatformAdapter it : configs != null ? new ArrayList<>(configs) : new ArrayList<PlatformAdapter>()) {
            LoadSourceProvider type = it.getEmbeddedType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getStripType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getSpecialStripType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getPopupType();
            if (type != null) {
                inserted.add(type);
            }

            type = it.getIncentiveType();
            if (type != null) {
                inserted.add(type);
            }
        }

        return inserted;
    }

    /**
     * Collects only the incentive types, for reward loaders.
     */
    private final Set<LoadSourceProvider> collectIncentiveTypes() {
        HashSet<LoadSourceProvider> inserted = new HashSet<>();
        List<PlatformAdapter> configs = this.platformConfigs;
        for (PlatformAdapter it : configs != null ? new ArrayList<>(configs) : new ArrayList<PlatformAdapter>()) {
            LoadSourceProvider type = it.getIncentiveType();
            if (type != null) {
                inserted.add(type);
            }
        }

        return inserted;
    }

    /**
     * Collects only the notification types, for app-open loaders.
     */
    private final Set<LoadSourceProvider> collectNotificationTypes() {
        HashSet<LoadSourceProvider> inserted = new HashSet<>();
        List<PlatformAdapter> configs = this.platformConfigs;
        for (PlatformAdapter it : configs != null ? new ArrayList<>(configs) : new ArrayList<PlatformAdapter>()) {
            LoadSourceProvider type = it.getNotificationType();
            if (type != null) {
                inserted.add(type);
            }
        }

        return inserted;
    }

    public static final AppState getInstance() {
        return instance;
    }

    /**
     * Returns a new list, so callers can keep or change it without touching enabledIds. The order
     * follows the set's insertion order.
     */
    public final ArrayList<Integer> getEnabledIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.addAll(this.enabledIds);
        return ids;
    }

    /**
     * Convenience overload that always backs preferences with a SharedPreferenceStore on
     * hostContext.
     */
    public final void initialize(Context context, Context hostContext, List<PlatformAdapter> platformConfigs, EventLogger reporter,
                                 AdSdkSettings settings) {
        this.initialize(context, hostContext, platformConfigs, (PreferenceStore) (new SharedPreferenceStore(hostContext)), reporter, settings);
    }

    public final void initialize(final Context context, Context hostContext, List<PlatformAdapter> platformConfigs,
                                 PreferenceStore prefStore, EventLogger reporter, AdSdkSettings settings) {
        // Once the flag is set, later calls are ignored entirely, including any new adapters or
        // settings they pass.
        if (!initialized) {
            // appContext and platformConfigs are assigned before ConfigLoadTask starts because its
            // background step reads both.
            appContext = context;
            AppState.hostContext = hostContext;
            this.platformConfigs = platformConfigs;
            // Memory callbacks and the activity monitor are registered only for an Application
            // context.
            if (context instanceof Application) {
                context.registerComponentCallbacks((ComponentCallbacks) (new MemoryCallbacks()));
                this.registerLifecycle((Application) context);
            }

            // Without a placement provider from settings, the JSON config is read through
            // AssetReader.
            TitleProvider provider = settings.getPlacement();
            if (provider == null) {
                provider = (TitleProvider) (new AssetReader());
            }

            (new ConfigLoadTask()).execute(new TitleProvider[]{provider});
            PreferenceStore store;
            // A null prefStore falls back to SharedPreferenceStore on hostContext, the same as the
            // short overload.
            if (prefStore != null) {
                store = prefStore;
            } else {
                store = (PreferenceStore) (new SharedPreferenceStore(hostContext));
            }

            AppState.prefStore = store;
            throttleStore = new ThrottleStore(hostContext);
            configStore = new ConfigFetcher(store);
            AppState.reporter = reporter;
            AppState.settings = settings;
            // Must come before scheduleDelayedFlush, which posts on this handler.
            mainHandler = new Handler(context.getMainLooper());
            // When the stored value differs from settings.getName(), the old value goes to
            // writeName and the new name to writeLabel. For example, stored "a" and setting "b"
            // write "a", then "b". Equal values, including both null, skip both writes.
            if (!TextUtils.equals(store.readPath(), settings.getName())) {
                store.writeName(store.readPath());
                store.writeLabel(settings.getName());
            }

            // Runs after prefStore is set, because applyCompatSettings reads it.
            this.applyCompatSettings();
            MemoryMonitor.INSTANCE.enable();
            this.scheduleDelayedFlush();
            // initModules casts context to Application without a check. initBridge and
            // initReceiver test appContext first.
            this.initModules(context);
            this.initBridge();
            this.initReceiver();
            initialized = true;
        }
    }

    /**
     * Opens the event bus and reports every stored request state with false. deleteAll then clears
     * the bus.
     */
    private final void initModules(Context context) {
        EventBus.instanceHolder.getInstance().open(context);
        ForegroundTracker.INSTANCE.getInstance().register((Application) context);
        for (AdRequestState it : EventBus.instanceHolder.getInstance().loadAll()) {
            AdSessionReporter.INSTANCE.report(it, false);
        }

        EventBus.instanceHolder.getInstance().deleteAll();
    }

    private final void initBridge() {
        if (appContext instanceof Application) {
            ActivityTracker2.holder.getInstance().register((Application) appContext);
        }

    }

    private final void initReceiver() {
        if (appContext instanceof Application) {
            AdLifecycleManager.Companion.getLazyInstance().init((Application) appContext);
        }

    }

    // Flushes the event log after a random delay of up to maxDelayMs.
    private final void scheduleDelayedFlush() {
        // Math.random() lies in [0, 1), so with 6000 the delay is from 0 to just under 6000 ms. A
        // value of 0.25 gives 1500 ms.
        long delay = (long) (Math.random() * (double) maxDelayMs);
        Handler handler = mainHandler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AppState.getEventLog(AppState.this).refresh();
                }
            }, delay);
        }

    }

    private final void registerLifecycle(Application app) {
        this.activityTracker = new ActivityMonitor();
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.activityTracker);
    }

    /**
     * Delegates to the monitor created in registerLifecycle. With no monitor, every hash is
     * allowed.
     */
    public final boolean isActivityAllowed(int activityHash) {
        ActivityMonitor tracker = this.activityTracker;
        return tracker != null ? tracker.isAllowed(activityHash) : true;
    }

    /**
     * Clears the whole store when its readCode is below 544, then calls clearAt(587) on every
     * initialize. With no store, neither step runs.
     */
    private final void applyCompatSettings() {
        PreferenceStore store = prefStore;
        if ((store != null ? store.readCode() : 0) < 544) {
            PreferenceStore oldStore = prefStore;
            if (oldStore != null) {
                oldStore.clear();
            }
        }

        store = prefStore;
        if (store != null) {
            store.clearAt(587);
        }

    }

    @Override
    public void loadBanner(final int adId, int level) {
        // Same as passing no size, so the loader keeps its default settings.
        loadBanner(adId, level, null);
    }

    @Override
    public void loadBanner(final int adId, int level, BannerSize size) {
        // A loader already registered for the id wins. Later calls with another level or size
        // change nothing and do not reload.
        if (!this.banners.containsKey(adId)) {
            Tagged group = new Tagged(adId);
            if (size != null) {
                group.setSettings(size);
            }

            group.setLevel(level);
            NativeAdList ad = new NativeAdList(group);
            // Before ConfigLoadTask finishes, no type set is applied here. onPostExecute sets it
            // on this loader later.
            if (filtersEnabled) {
                ad.setAllowedTypes(this.collectEmbeddedTypes());
            }

            // The loader is put in the map before load starts, so findAd and isReady find it while
            // it loads.
            this.banners.put(adId, ad);
            ad.load();
        }
    }

    @Override
    public void loadNative(final int adId) {
        this.loadNative(adId, null);
    }

    @Override
    public void loadNative(final int adId, BannerSize size) {
        // Follows the same one-loader-per-id rule as loadBanner. Native loaders get the widest
        // type set.
        if (!this.nativeAds.containsKey(adId)) {
            Tagged group = new Tagged(adId);
            ActionResolver ad = new ActionResolver(group);
            if (size != null) {
                group.setSettings(size);
            }

            if (filtersEnabled) {
                ad.setAllowedTypes(this.collectAllTypes());
            }

            this.nativeAds.put(adId, ad);
            ad.load();
        }

    }

    @Override
    public void loadSplash(final int adId) {
        // Splash loaders take no size or level, only the id.
        if (!this.splashAds.containsKey(adId)) {
            Tagged group = new Tagged(adId);
            DefaultThrottle ad = new DefaultThrottle(group);
            if (filtersEnabled) {
                ad.setAllowedTypes(this.collectStripTypes());
            }

            this.splashAds.put(adId, ad);
            ad.load();
        }

    }

    @Override
    public void loadReward(final int adId) {
        if (!this.rewardAds.containsKey(adId)) {
            Tagged group = new Tagged(adId);
            LatestRecordLoader ad = new LatestRecordLoader(group);
            if (filtersEnabled) {
                ad.setAllowedTypes(this.collectIncentiveTypes());
            }

            this.rewardAds.put(adId, ad);
            ad.load();
        }

    }

    @Override
    public void setEnabled(final int adId, boolean enable) {
        // Only ids with a loader change state. For an unknown id, nothing happens and isEnabled
        // stays false.
        AdSlotLoader ad = this.findAd(adId);
        if (ad != null) {
            ad.getSlot().setActive(enable);
            if (enable) {
                this.enabledIds.add(adId);
            } else {
                this.enabledIds.remove(adId);
            }
        }

    }

    @Override
    public boolean isEnabled(final int adId) {
        // Reflects only the setEnabled calls recorded in enabledIds, not the slot's own active
        // flag.
        return this.enabledIds.contains(adId);
    }

    // When an id is registered in several maps, the later map wins.
    public final AdSlotLoader findAd(int adId) {
        // The search order is banner, splash, native, reward, app open. For example, id 7 held as
        // both banner and native returns the native loader. Returns null when no map holds the id.
        AdSlotLoader ad = null;
        if (this.banners.containsKey(adId)) {
            ad = this.banners.get(adId);
        }

        if (this.splashAds.containsKey(adId)) {
            ad = this.splashAds.get(adId);
        }

        if (this.nativeAds.containsKey(adId)) {
            ad = this.nativeAds.get(adId);
        }

        if (this.rewardAds.containsKey(adId)) {
            ad = this.rewardAds.get(adId);
        }

        if (this.appOpenAds.containsKey(adId)) {
            ad = this.appOpenAds.get(adId);
        }

        return ad;
    }

    private final NativeAdList findBanner(int adId) {
        NativeAdList ad = null;
        if (this.banners.containsKey(adId)) {
            ad = this.banners.get(adId);
        }

        return ad;
    }

    private final ActionResolver findNative(int adId) {
        ActionResolver ad = null;
        if (this.nativeAds.containsKey(adId)) {
            ad = this.nativeAds.get(adId);
        }

        return ad;
    }

    private final LatestRecordLoader findReward(int adId) {
        LatestRecordLoader ad = null;
        if (this.rewardAds.containsKey(adId)) {
            ad = this.rewardAds.get(adId);
        }

        return ad;
    }

    @Override
    public void showAd(int adId, AdListener2 listener) {
        // Shows with no delay, in the RT format and with no extras.
        this.showAd(adId, listener, 0L);
    }

    public void showAd(final int adId, AdListener2 listener, long delay, AdFormat format, Map<String, ? extends Object> extras) {
        // Clears any earlier no-ad reason for the id, so only the checks below can set a new one.
        ConfigRegistry.INSTANCE.remove(adId);
        RequestTask request = new RequestTask(adId);
        request.setListener(listener);
        request.setState(format);
        if (extras != null) {
            request.getExtras().putAll(extras);
        }

        // This check runs after the request is built but before any cancel is dispatched. AT and
        // RF therefore fail with an exception, not through the listener.
        if (AdFormat.AT == format || AdFormat.RF == format) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        // Each rejection records a NoAdReason for the id: NT for no connection, MM for low memory,
        // TU for no loader.
        if (!AdSdkUtils.isConnected(appContext)) {
            ConfigRegistry.INSTANCE.setConfig(adId, NoAdReason.NT);
            request.dispatchCancel(false);
            return;
        }

        if (MemoryMonitor.INSTANCE.isMemoryLow()) {
            ConfigRegistry.INSTANCE.setConfig(adId, NoAdReason.MM);
            request.dispatchCancel(false);
            return;
        }

        Context ctx = appContext;
        // System memory is checked again through ActivityManager even when MemoryMonitor reports
        // no pressure.
        ActivityManager manager = (ActivityManager) (ctx != null ? ctx.getSystemService(StringDecoder.decode("")) : null);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            // MemoryInfo.totalMem exists only from API 16, hence the version check around the
            // memory event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Map<String, Object> extrs = new HashMap<>();
                extrs.put(StringDecoder.decode(""), Formatter.formatFileSize(appContext, info.availMem));
                extrs.put(StringDecoder.decode(""), Formatter.formatFileSize(appContext, info.totalMem));
                extrs.put(StringDecoder.decode(""), info.lowMemory);
                EventLogger logger = reporter;
                if (logger != null) {
                    logger.logEvent(StringDecoder.decode(""), extrs);
                }
            }

            // On system low memory, the listener gets pause() instead of a cancel dispatch.
            if (info.lowMemory) {
                ConfigRegistry.INSTANCE.setConfig(adId, NoAdReason.MM);
                if (listener != null) {
                    listener.pause();
                }

                return;
            }
        }

        AdSlotLoader ad = this.findAd(adId);
        if (ad != null) {
            Context adContext = appContext;
            // With no appContext, the request is neither attached nor cancelled.
            if (adContext != null) {
                ad.attachListener(adContext, request, delay);
            }
        } else {
            if (loggingEnabled) {
                AdLogger.instance.logErrorSource(new Tagged(adId), StringDecoder.decode(""));
            }

            request.putParam(StringDecoder.decode(""), Boolean.valueOf(true));
            ConfigRegistry.INSTANCE.setConfig(adId, NoAdReason.TU);
            request.dispatchCancel(false);
        }
    }

    @Override
    public void showAd(int adId, AdListener2 listener, long delay) {
        this.showAd(adId, listener, delay, AdFormat.RT, null);
    }

    public final void trackEvent(Context context, int user_event) {
        // The tracker is created on first use through the lazy field.
        this.getEventTracker().track(user_event);
    }

    @Override
    public boolean isReady(final int adId) {
        // Returns false for an unknown id. Otherwise the loader's active-group check decides.
        AdSlotLoader ad = this.findAd(adId);
        return ad != null ? ad.hasActiveGroup() : false;
    }

    @Override
    public List<NativeAdContent> getBannerList(final int adId) {
        // Returns null when appContext is unset, the device is offline or no banner loader exists.
        // Otherwise it copies the loader's ads into a new list and retries the reload alarm for
        // the id.
        Context ctx = appContext;
        if (ctx != null) {
            if (!AdSdkUtils.isConnected(ctx)) {
                return null;
            }

            NativeAdList banner = this.findBanner(adId);
            if (banner != null) {
                List ads = NativeAdList.getAds$default(banner, ctx, 0, 2, null);
                if (loggingEnabled) {
                    AdLogger.instance.logInfoSource(banner.getSlot(), StringDecoder.decode(""));
                }

                AutoReloadScheduler.provider.getInstance().retryAlarm(ctx, adId);
                ArrayList<NativeAdContent> contents = new ArrayList<>();
                contents.addAll((Collection) ads);
                return contents;
            }

            return null;
        }

        return null;
    }

    @Override
    public ShowableAd getNativeAd(final int adId) {
        Context ctx = appContext;
        if (ctx != null) {
            if (!AdSdkUtils.isConnected(ctx)) {
                return null;
            }

            // Has the same null cases as getBannerList. The ad comes from showWhenReady, and the
            // reload alarm for the id is retried.
            ActionResolver rdAd = this.findNative(adId);
            if (rdAd != null) {
                ShowableAd ad = rdAd.showWhenReady(ctx);
                if (loggingEnabled) {
                    AdLogger.instance.logInfoSource(new Tagged(adId), StringDecoder.decode(""));
                }

                AutoReloadScheduler.provider.getInstance().retryAlarm(ctx, adId);
                return (ShowableAd) ad;
            }

            return null;
        }

        return null;
    }

    @Override
    public RewardAd getRewardAd(final int adId) {
        Context ctx = appContext;
        if (ctx != null) {
            if (!AdSdkUtils.isConnected(ctx)) {
                return null;
            }

            // Has the same null cases as getBannerList. The ad comes from the reward loader's
            // getAd.
            LatestRecordLoader rdAd = this.findReward(adId);
            if (rdAd != null) {
                RewardAd ad = rdAd.getAd(ctx);
                if (loggingEnabled) {
                    AdLogger.instance.logInfoSource(new Tagged(adId), StringDecoder.decode(""));
                }

                AutoReloadScheduler.provider.getInstance().retryAlarm(ctx, adId);
                return (RewardAd) ad;
            }

            return null;
        }

        return null;
    }

    @Override
    public void addListener(long key, ImageTarget value) {
        this.listeners.put(key, value);
    }

    @Override
    public ImageTarget removeListener(long key) {
        return this.listeners.remove(Long.valueOf(key));
    }

    @Override
    public void pauseAd(final int adId) {
        // Unknown ids are ignored. resumeAd mirrors this with scheduleRefresh.
        AdSlotLoader ad = this.findAd(adId);
        if (ad != null) {
            ad.detachListener();
        }

    }

    @Override
    public void resumeAd(final int adId) {
        AdSlotLoader ad = this.findAd(adId);
        if (ad != null) {
            ad.scheduleRefresh();
        }

    }

    @Override
    public Named getAdConfig(int adId) {
        ConfigFetcher fetcher = configStore;
        SlotRemoteConfig config;
        // Falls back to a new SlotRemoteConfig when initialize has not run or the fetcher has
        // nothing for the id, so callers never get null.
        if (fetcher == null || (config = fetcher.fetchConfig(adId)) == null) {
            config = new SlotRemoteConfig();
        }

        return (Named) config;
    }

    @Override
    public void setAdItems(int adId, List<? extends ConfigType> types, boolean enable) {
        // Throws IllegalStateException for an id with no loader, whereas setEnabled ignores such
        // ids.
        AdSlotLoader props = this.findAd(adId);
        if (props == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        props.getFilters().setDefaultPolicy(types, enable);
    }

    @Override
    public void setEmbeddedItems(final int adId, String sspType, List<? extends ConfigType> items, boolean blacklist) {
        // Applies the policy once for each adapter whose embedded type name equals sspType. If
        // none match, nothing happens and no exception is thrown, even for an unknown id. A null
        // sspType matches only a null type name.
        List<PlatformAdapter> configs = this.platformConfigs;
        if (configs != null) {
            for (PlatformAdapter it : new ArrayList<>(configs)) {
                LoadSourceProvider props = it.getEmbeddedType();
                if (props != null && Intrinsics.areEqual(props.getTypeName(), sspType)) {
                    AdSlotLoader ad = this.findAd(adId);
                    if (ad == null) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }

                    ad.getFilters().setPolicyForType(props, items, blacklist);
                }
            }
        }

    }

    @Override
    public void reportEvent(int adId, int type, String event, String info) {
        (new SspStatEvent(3, type, adId, event, info, null)).sendSSP();
    }

    @Override
    public void reportAction(int adId, int type, String event, String info) {
        (new SspStatEvent(4, type, adId, event, info, null)).sendSSP();
    }

    public final void collectStats(Map<String, Object> extras) {
        // Counters filled in by each loader's countStatuses. The four slots are written to extras
        // in index order.
        int[] statuses = new int[4];

        for (int i = 0; i <= 3; ++i) {
            statuses[i] = 0;
        }

        // All five loader maps add to the same counters.
        for (NativeAdList it : this.banners.values()) {
            it.countStatuses(statuses);
        }

        for (DefaultThrottle it : this.splashAds.values()) {
            it.countStatuses(statuses);
        }

        for (ActionResolver it : this.nativeAds.values()) {
            it.countStatuses(statuses);
        }

        for (LatestRecordLoader it : this.rewardAds.values()) {
            it.countStatuses(statuses);
        }

        for (RecordBaseImpl it : this.appOpenAds.values()) {
            it.countStatuses(statuses);
        }

        extras.put(StringDecoder.decode(""), statuses[0]);
        extras.put(StringDecoder.decode(""), statuses[1]);
        extras.put(StringDecoder.decode(""), statuses[2]);
        extras.put(StringDecoder.decode(""), statuses[3]);
        // Version details are added only on API 21 and up, after the status counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Looks the package up and caches the result in the statics. A missing context or
            // PackageManager returns before the version entries are written. A failed lookup still
            // writes the cached values, which are 0 and an empty name at first.
            if (versionCode == 0 || TextUtils.isEmpty(versionName)) {
                Context ctx = appContext;
                if (ctx == null) {
                    return;
                }

                PackageManager pm = ctx.getPackageManager();
                if (pm == null) {
                    return;
                }

                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                        versionName = packageInfo.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            extras.put(StringDecoder.decode(""), versionCode);
            extras.put(StringDecoder.decode(""), versionName);
        }
    }

    public final void reportAdCount() {
        int total = 0;
        // Sums getAdCount over all five maps and logs the total. MemoryCallbacks calls this on low
        // memory.
        for (NativeAdList it : this.banners.values()) {
            total += it.getAdCount();
        }

        for (DefaultThrottle it : this.splashAds.values()) {
            total += it.getAdCount();
        }

        for (ActionResolver it : this.nativeAds.values()) {
            total += it.getAdCount();
        }

        for (LatestRecordLoader it : this.rewardAds.values()) {
            total += it.getAdCount();
        }

        for (RecordBaseImpl it : this.appOpenAds.values()) {
            total += it.getAdCount();
        }

        EventLogger logger = reporter;
        if (logger != null) {
            logger.logCount(StringDecoder.decode(""), total);
        }

    }

    @Override
    public boolean shouldRequestAd(int adId, boolean isVideo) {
        PreferenceStore prefs = prefStore;
        if (prefs != null) {
            // The per-id flag decides: 2 forces no request, 3 forces one, and any other value
            // defers to isVideo. For example, flag 0 with isVideo true returns true. Without a
            // store, the answer is false.
            switch (prefs.readFlagAt(adId)) {
                case 2:
                    return false;
                case 3:
                    return true;
                default:
                    return isVideo;
            }
        }

        return false;
    }

    @Override
    public boolean isPaused() {
        return MemoryMonitor.INSTANCE.isMemoryLow();
    }

    @Override
    public void scheduleAlarm() {
        Context ctx = appContext;
        if (ctx != null) {
            Context hostCtx = hostContext;
            if (hostCtx != null) {
                PreferenceStore prefs = prefStore;
                if (prefs != null) {
                    // Needs both contexts and a store. When canScheduleAlarm refuses, neither the
                    // sync nor the alarm happens.
                    if (!AdSdkUtils.INSTANCE.canScheduleAlarm(hostCtx)) {
                        return;
                    }

                    boolean doUpdate = false;
                    // A single enabled id whose flag is still 0 is enough to trigger one immediate
                    // config sync before the alarm is set.
                    for (Integer id : this.getEnabledIds()) {
                        if (prefs.readFlagAt(id.intValue()) == 0) {
                            doUpdate = true;
                            break;
                        }
                    }

                    if (doUpdate) {
                        if (loggingEnabled) {
                            AdLogger.instance.logWarn(StringDecoder.decode(""));
                        }

                        SlotConfigSync.INSTANCE.syncNow();
                    }

                    Intent intent = new Intent();
                    intent.setPackage(ctx.getPackageName());
                    intent.setAction(StringDecoder.decode(""));
                    // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. With the same package,
                    // action and request code, each call yields the same PendingIntent, so
                    // AlarmManager replaces the earlier repeating alarm instead of adding another.
                    PendingIntent pending = PendingIntent.getBroadcast(hostContext,
                            StringDecoder.decode("").hashCode(), intent, 134217728);
                    AlarmManager alarmManager = (AlarmManager) hostCtx.getSystemService(StringDecoder.decode(""));
                    if (alarmManager != null) {
                        // Repeats roughly every hour.
                        try {
                            // Type 1 is AlarmManager.RTC, so the start time is read as wall-clock
                            // time and the alarm does not wake the device.
                            alarmManager.setInexactRepeating(1, TimeSource.now(), 3600000L, pending);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setStatusListener(final int adId, VisibilityListener listener) {
        // Replaces any listener already set for the id.
        this.statusListeners.put(adId, listener);
    }

    public final Map<String, String> getExtras(int adId) {
        return this.extras.get(adId);
    }

    public final void enableStatus(final int adId) {
        // Ids without a listener are ignored. disableStatus does the same, passing false.
        VisibilityListener it = this.statusListeners.get(adId);
        if (it != null) {
            it.onVisibilityChanged(true);
        }

    }

    public final void disableStatus(final int adId) {
        VisibilityListener it = this.statusListeners.get(adId);
        if (it != null) {
            it.onVisibilityChanged(false);
        }

    }

    public final void notifyListeners(String key, String value) {
        // Iterates a HashSet, so listeners are called in no fixed order.
        for (KeyValueListener it : this.eventListeners) {
            it.onEntry(key, value);
        }

    }

    public long getMaxAge(int adId) {
        PreferenceStore prefs = prefStore;
        if (prefs != null) {
            // Takes the larger of the two stored values for the id. For example, 30 and 45 give
            // 45. Returns 0 without a store.
            return Math.max(prefs.readCountAt(adId), prefs.readMetaAt(adId));
        }

        return 0L;
    }

    @Override
    public void saveValue(int adId, String value) {
        PreferenceStore prefs = prefStore;
        if (prefs != null) {
            prefs.writeKindAt(adId, value);
        }

    }

    @Override
    public void saveKey(int adId, String value) {
        PreferenceStore prefs = prefStore;
        if (prefs != null) {
            prefs.writePathAt(adId, value);
        }

    }

    @Override
    public void setNativeTag(final int groupId, String nativeAdName) {
        // Only native loaders are searched. Loaders of other kinds with this id are left alone.
        ActionResolver group = this.nativeAds.get(groupId);
        if (group != null) {
            group.getSlot().setApiKey(nativeAdName);
        }

    }

    private final MemoryCheckHandler getEventTracker() {
        Lazy lazy = this.eventTrackerLazy;
        KProperty property = lazyHolders[0];
        // The first call builds the tracker through EventTrackerFactory. Later calls return the
        // same object.
        return (MemoryCheckHandler) lazy.getValue();
    }

    /**
     * These static accessors let ConfigLoadTask and the flush Runnable reach private state.
     */
    public static final ConcurrentHashMap getRewardAds(AppState state) {
        return state.rewardAds;
    }

    public static final ConcurrentHashMap getNativeAds(AppState state) {
        return state.nativeAds;
    }

    public static final ConcurrentHashMap getSplashAds(AppState state) {
        return state.splashAds;
    }

    public static final ConcurrentHashMap getAppOpenAds(AppState state) {
        return state.appOpenAds;
    }

    public static final StatsCollector getEventLog(AppState state) {
        return state.eventLog;
    }

    public static final ConcurrentHashMap getBanners(AppState state) {
        return state.banners;
    }

    public static final List getPlatformConfigs(AppState state) {
        return state.platformConfigs;
    }

    public static final TextCallback getSharedConfig() {
        return sharedConfig;
    }

    public static final void setSharedConfig(TextCallback config) {
        sharedConfig = config;
    }

    public static final void setFiltersEnabled(boolean enabled) {
        filtersEnabled = enabled;
    }

    /**
     * Each call builds a new set from the current adapter list.
     */
    public static final Set getStripTypes(AppState state) {
        return state.collectStripTypes();
    }

    public static final Set getIncentiveTypes(AppState state) {
        return state.collectIncentiveTypes();
    }

    public static final Set getNotificationTypes(AppState state) {
        return state.collectNotificationTypes();
    }

    public static final Set getEmbeddedTypes(AppState state) {
        return state.collectEmbeddedTypes();
    }

    public static final Set getAllTypes(AppState state) {
        return state.collectAllTypes();
    }

    static {
        packageName = StringDecoder.decode("");
        lazyHolders = new KProperty[]{(KProperty) Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppState.class), StringDecoder.decode(""),
                        StringDecoder.decode("")))};
        Companion = new Companion(null);
        // Created after Companion in the same block, so both exist once the class is loaded.
        instance = new AppState();
        maxDelayMs = 6000L;
        active = true;
        packageName = StringDecoder.decode("");
        versionName = "";
    }

    /**
     * Reads the platform config on a worker thread and applies the resulting type sets on the main
     * thread. initialize starts it once with one provider.
     */
    final class ConfigLoadTask extends AsyncTask<TitleProvider, Object, Object> {
        public ConfigLoadTask() {
        }

        @Override
        protected Object doInBackground(TitleProvider... provider) {
            return this.applyPlatformConfigs(provider);
        }

        /**
         * Expects a JSON array of objects, each holding a name string and an enabled boolean.
         * Every adapter the config names is taken out of the shared list. Only those marked
         * enabled whose checkInitConfig accepts the entry are appended back after the loop. An
         * empty or null config, or a null list, changes nothing.
         */
        private final void applyPlatformConfig(TitleProvider provider) {
            Context ctx = AppState.appContext;
            if (ctx != null) {
                String config = provider.getTitle(ctx);
                List src = AppState.getPlatformConfigs(AppState.this);
                if (!TextUtils.isEmpty(config) && src != null) {
                    try {
                        JSONArray jsonArr = new JSONArray(config);
                        List inits = new ArrayList();
                        List rems = new ArrayList();
                        int length = jsonArr.length();

                        // For example, adapters A, B and C with a config listing A enabled, B
                        // disabled and C enabled but failing its check leave the list as just A.
                        for (int i = 0; i < length; ++i) {
                            JSONObject item = jsonArr.getJSONObject(i);
                            // A missing name or enabled field raises JSONException, which is
                            // turned into IllegalArgumentException below.
                            String name = item.getString(StringDecoder.decode(""));
                            boolean enabled = item.getBoolean(StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(name)) {
                                Iterator adapters = src.iterator();

                                while (adapters.hasNext()) {
                                    PlatformAdapter it = (PlatformAdapter) adapters.next();
                                    if (Intrinsics.areEqual(it.getPlatformName(), name)) {
                                        rems.add(it);
                                        if (enabled) {
                                            if (it.checkInitConfig(ctx, item)) {
                                                inits.add(it);
                                            }
                                        }
                                        // Stops at the first adapter with that name. A name listed
                                        // twice matches again, because removal waits until after
                                        // the loop, so the same adapter can be appended twice.
                                        break;
                                    }
                                }
                            }
                        }

                        // Changes the live platformConfigs list in place, so the list passed to
                        // initialize must support removeAll and addAll.
                        src.removeAll(rems);
                        if (!src.isEmpty()) {
                            // Platforms the config did not list are reported by name.
                            String message = StringDecoder.decode("");

                            for (Iterator remaining = src.iterator(); remaining.hasNext(); message = message + ((PlatformAdapter) remaining.next()).getPlatformName() + " ") {
                            }

                            // Thrown on the worker thread before addAll. The matched adapters stay
                            // removed, and onPostExecute does not run, so filtersEnabled stays
                            // false.
                            throw new IllegalArgumentException(message);
                        }

                        src.addAll(inits);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                }
            }

        }

        /**
         * Only the first provider is used.
         */
        protected Object applyPlatformConfigs(TitleProvider... params) {
            this.applyPlatformConfig(params[0]);
            return null;
        }

        /**
         * Runs on the main thread once the adapter list is final. It builds each kind's type set
         * once and gives the same set object to every loader of that kind. It then enables
         * filtering, so later loads compute their own sets.
         */
        @Override
        protected void onPostExecute(Object result) {
            Set embeddedTypes = AppState.getEmbeddedTypes(AppState.this);
            Set stripTypes = AppState.getStripTypes(AppState.this);
            Set allTypes = AppState.getAllTypes(AppState.this);
            Set incentiveTypes = AppState.getIncentiveTypes(AppState.this);
            Set notificationTypes = AppState.getNotificationTypes(AppState.this);
            for (NativeAdList banner : (Collection<NativeAdList>) AppState.getBanners(AppState.this).values()) {
                banner.setAllowedTypes(embeddedTypes);
            }

            for (DefaultThrottle splash : (Collection<DefaultThrottle>) AppState.getSplashAds(AppState.this).values()) {
                splash.setAllowedTypes(stripTypes);
            }

            for (ActionResolver nativeAd : (Collection<ActionResolver>) AppState.getNativeAds(AppState.this).values()) {
                nativeAd.setAllowedTypes(allTypes);
            }

            for (LatestRecordLoader reward : (Collection<LatestRecordLoader>) AppState.getRewardAds(AppState.this).values()) {
                reward.setAllowedTypes(incentiveTypes);
            }

            for (RecordBaseImpl appOpen : (Collection<RecordBaseImpl>) AppState.getAppOpenAds(AppState.this).values()) {
                appOpen.setAllowedTypes(notificationTypes);
            }

            AppState.setFiltersEnabled(true);
        }
    }

    /**
     * Static-style entry points that forward to AppState's own statics.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppState getInstance() {
            return AppState.getInstance();
        }

        public final TextCallback getSharedConfig() {
            return AppState.getSharedConfig();
        }

        public final void setSharedConfig(TextCallback config) {
            AppState.setSharedConfig(config);
        }
    }
}
