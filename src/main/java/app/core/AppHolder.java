/*
 * Central service registry for the app: a single instance, services, holds the Application and
 * config provider, and modules hand themselves to register, which files each one into every typed
 * slot it matches and starts it at once if init has already run. init stores the app data, opens
 * local storage, starts every module registered so far and then brings up a fixed set of other
 * singletons. Module getters touch that module's factory when the slot is empty and then return
 * the slot, which only register fills. A one-shot callback list is flushed whenever the SDK state
 * leaves NONE, with onAccepted or onRejected chosen by network and activation checks.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用级服务中心：持有 Application 与初始化配置，登记各业务模块（register），
 * 并对外提供事件上报、广告、分析、推送、会话等模块的统一入口。
 */
public final class AppHolder {

    /**
     * Eager single instance; the constructor is private, so every caller shares this one object.
     */
    public static final AppHolder services = new AppHolder();

    /**
     * Also names the private SharedPreferences file opened in init, and is the default tag of the
     * log methods.
     */
    private static final String TAG = AppHolder.class.getSimpleName();

    /**
     * SDK 状态确定后的回调：激活可用时 onAccepted，否则 onRejected。
     */
    public interface SdkCallback {
        void onAccepted();

        void onRejected();
    }

    /**
     * Only a move away from NONE notifies waiting callbacks, and COMPLETE is the only other state.
     */
    public enum SdkState {
        NONE,
        COMPLETE
    }

    /**
     * Null until init; register and notifyCallbacks treat a non-null value as the sign that init
     * has run.
     */
    private Application application;
    private MediaSession configProvider;
    private boolean debugMode;
    private SdkState sdkState = SdkState.NONE;
    /**
     * Callbacks waiting for the next state change; the list is emptied on each notification, so
     * each added callback fires once.
     */
    private final ArrayList<SdkCallback> callbacks = new ArrayList<>();
    /**
     * Every registered module in registration order, kept so init can start those that arrived
     * before it.
     */
    private final List<Object> components = new ArrayList<>();
    /**
     * May be injected through setStatsStore before init, in which case init keeps it instead of
     * creating one.
     */
    private KeyValueStore statsStore;
    private ServerEventApi network;
    private AdSpaceProvider adSpaceProvider;
    private SharedPreferences preferences;
    private String appId;
    private String channel;
    private String baseUrl;
    private String currentUserId;
    private String currentAdTag;
    private final AppConfig config = new AppConfig();

    /**
     * Typed slots filled by register; one module may fill several, and a later module of the same
     * type replaces the earlier one.
     */
    private AdTracker eventTracker;
    private AnalyticsApi analytics;
    private SplashComponent splashComponent;
    private AdPlacementManager viewController;
    private AppStateListener session;
    private ComponentProvider pushRegistry;
    private PushManager4 dispatcher;
    private JsBridgeApi webHandlers;
    private SdkApi abTestManager;
    private DeviceInfo deviceInfo;

    private AppHolder() {
    }

    /**
     * 初始化：保存 Application 与配置提供者，建立本地存储，启动此前已登记的模块，再启动页面统计、点击追踪、崩溃上报、安装来源读取、同意状态转发、广告引擎与推送模块。
     */
    public synchronized void init(Application app, MediaSession provider) {
        // Set first, so a module registered while init is starting the others gets started
        // directly by register.
        this.application = app;
        this.configProvider = provider;
        PackageIdentity current = provider.getCurrentItem();
        // Without a current item both appId and channel stay null.
        this.appId = current != null ? current.getAppKey() : null;
        this.channel = current != null ? current.getChannel() : null;
        this.baseUrl = provider.getUrl();
        // Holds the token and last URL; every preference-backed method below throws if called
        // before this line has run.
        this.preferences = app.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Created only when no store was injected beforehand.
        if (this.statsStore == null) {
            this.statsStore = new SharedPrefsKeyValueStore(app);
        }
        SettingsStore2.FACTORY.getOrCreateSettings(app);
        // Loops over a copy because starting a module may register more modules and change
        // components mid-loop; those newcomers are started by register itself.
        for (Object component : new ArrayList<>(components)) {
            start(component);
        }
        getAnalytics().init(app);
        AnalyticsManager.Companion.getInstance().init(app);
        CrashReporter2.instance.install();
        ReferrerFetcher.instance.fetchReferrer();
        SdkInitializer.factory.getInstance();
        // Both go through the lazy getters, so their factories are touched before reset is called.
        getViewController().reset();
        getDispatcher().reset();
    }

    /**
     * 登记业务模块；已初始化时立即启动。
     */
    public synchronized void register(Object component) {
        // A module equal to one already present is ignored, so it is neither re-slotted nor
        // started a second time.
        if (components.contains(component)) {
            return;
        }
        components.add(component);
        // Plain ifs rather than else-if: a module implementing several interfaces lands in every
        // matching slot.
        if (component instanceof AdTracker) {
            eventTracker = (AdTracker) component;
        }
        if (component instanceof AnalyticsApi) {
            analytics = (AnalyticsApi) component;
        }
        if (component instanceof AdSpaceProvider) {
            adSpaceProvider = (AdSpaceProvider) component;
        }
        if (component instanceof ServerEventApi) {
            network = (ServerEventApi) component;
        }
        if (component instanceof SplashComponent) {
            splashComponent = (SplashComponent) component;
        }
        if (component instanceof AdPlacementManager) {
            viewController = (AdPlacementManager) component;
        }
        if (component instanceof AppStateListener) {
            session = (AppStateListener) component;
        }
        if (component instanceof ComponentProvider) {
            pushRegistry = (ComponentProvider) component;
        }
        if (component instanceof PushManager4) {
            dispatcher = (PushManager4) component;
        }
        if (component instanceof JsBridgeApi) {
            webHandlers = (JsBridgeApi) component;
        }
        if (component instanceof SdkApi) {
            abTestManager = (SdkApi) component;
        }
        // Before init the module only waits in components and is started by init later.
        if (application != null) {
            start(component);
        }
    }

    /**
     * Runs each lifecycle hook the module implements, in this order: AdTracker.initialize,
     * Initializer.init, SdkApi.initialize, AppStateListener.start; a module matching none is
     * stored but never started.
     */
    private void start(Object component) {
        if (component instanceof AdTracker) {
            ((AdTracker) component).initialize();
        }
        if (component instanceof Initializer) {
            ((Initializer) component).init();
        }
        if (component instanceof SdkApi) {
            ((SdkApi) component).initialize();
        }
        if (component instanceof AppStateListener) {
            ((AppStateListener) component).start();
        }
    }

    /**
     * If the state already left NONE, the new callback and any others still waiting are notified
     * immediately; otherwise it waits for setSdkState.
     */
    public synchronized void addCallback(SdkCallback callback) {
        callbacks.add(callback);
        if (sdkState != SdkState.NONE) {
            notifyCallbacks();
        }
    }

    public SdkState getSdkState() {
        return sdkState;
    }

    /**
     * Setting NONE only records the state; waiting callbacks stay queued.
     */
    public synchronized void setSdkState(SdkState state) {
        this.sdkState = state;
        if (state != SdkState.NONE) {
            notifyCallbacks();
        }
    }

    /**
     * Snapshot then clear, so each waiting callback is called exactly once even if notification
     * leads to further adds.
     */
    private void notifyCallbacks() {
        ArrayList<SdkCallback> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        // Computed once for the whole batch: true only if init has run, the network is available
        // and activation is confirmed; for example, with no network every waiting callback gets
        // onRejected.
        boolean accepted = application != null
                && NetworkChecker.isNetworkAvailable(application)
                && ActivationManager2.INSTANCE.isActivated(application);
        for (SdkCallback callback : pending) {
            if (accepted) {
                callback.onAccepted();
            } else {
                callback.onRejected();
            }
        }
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebug() {
        return debugMode;
    }

    /**
     * Null before init.
     */
    public Application getContext() {
        return application;
    }

    /**
     * 初始化时传入的配置提供者（区域、地址、名单等）。
     */
    public MediaSession getConsentState() {
        return configProvider;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppName() {
        // Needs init, since application is null before it; turns the package manager's label into
        // text.
        return String.valueOf(application.getPackageManager().getApplicationLabel(application.getApplicationInfo()));
    }

    public String getDeviceId() {
        return Tracker.INSTANCE.getDeviceId();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String userId) {
        this.currentUserId = userId;
    }

    public void setCurrentAdTag(String tag) {
        this.currentAdTag = tag;
    }

    public KeyValueStore getStatsStore() {
        return statsStore;
    }

    public void setStatsStore(KeyValueStore store) {
        this.statsStore = store;
    }

    public SettingsStore2 getSettingsStore() {
        return SettingsStore2.FACTORY.getOrCreateSettings(application);
    }

    public String getToken() {
        // Returns null when no token has been stored.
        return preferences.getString(TokenKeys.TOKEN, null);
    }

    public void storeToken(String token) {
        preferences.edit().putString(TokenKeys.TOKEN, token).apply();
    }

    public void saveLastUrl(String url) {
        preferences.edit().putString(TokenKeys.LAST_URL, url).apply();
    }

    /**
     * Removes any key from the same file, including the token and last URL keys.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * The app's configuration (start-up switches, ad server, ad spaces, trust settings).
     */
    public AppConfig getConfig() {
        return config;
    }

    /**
     * The device's maker and model, added to every analytics event.
     */
    public DeviceInfo getDeviceInfo() {
        // Built on the first request and reused afterwards.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }

    public AdTracker getEventTracker() {
        // When no AdTracker was registered, its factory is touched first; the value returned is
        // still whatever register stored, so it stays null if no tracker was registered.
        if (eventTracker == null) {
            AdTracker.Companion.getOrCreate();
        }
        return eventTracker;
    }

    public AdManager getAdManager() {
        return AdManager.INSTANCE;
    }

    public AppState getAds() {
        return AppState.getInstance();
    }

    public AdSpaceProvider getAdSpaceProvider() {
        return adSpaceProvider;
    }

    public ServerEventApi getNetwork() {
        if (network == null) {
            HttpEventSender.holder.getInstance();
        }
        return network;
    }

    public AnalyticsApi getAnalytics() {
        if (analytics == null) {
            PageTimer.Companion.getInstance();
        }
        return analytics;
    }

    public SplashComponent getSplashComponent() {
        if (splashComponent == null) {
            MainBridge.factory.getInstance();
        }
        return splashComponent;
    }

    public AdPlacementManager getViewController() {
        if (viewController == null) {
            AdPlacementManager.factory.getInstance();
        }
        return viewController;
    }

    public AppStateListener getSession() {
        if (session == null) {
            SessionTracker.factory.obtain();
        }
        return session;
    }

    /**
     * The usage session's controller: AdTracker opens a new session through it when the app comes
     * back after its check interval.
     */
    public SessionController getScheduler() {
        return SessionController.instance;
    }

    public ComponentProvider getPushRegistry() {
        if (pushRegistry == null) {
            AppComponentHolder.companion.getInstance();
        }
        return pushRegistry;
    }

    public PushManager4 getDispatcher() {
        if (dispatcher == null) {
            PushManager4.Companion.getInstance();
        }
        return dispatcher;
    }

    public JsBridgeApi getWebHandlers() {
        if (webHandlers == null) {
            JsBridgeManager.HOLDER.getInstance();
        }
        return webHandlers;
    }

    public SdkApi getAbTestManager() {
        if (abTestManager == null) {
            SdkManager.provider.getInstance();
        }
        return abTestManager;
    }

    public Logger getLogger() {
        return Logger.INSTANCE;
    }

    /**
     * 记录从通知、推送等外部入口打开应用的点击。
     */
    public PushEventReporter getLaunchReporter() {
        return PageTracker.holder.getInstance();
    }

    public void log(String message) {
        log(TAG, message);
    }

    public void log(String tag, String message) {
        // Every log level is silent unless debug mode is on; String.valueOf prints a null message
        // as "null".
        if (debugMode) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public void logDebug(String message) {
        logDebug(TAG, message);
    }

    public void logDebug(String tag, String message) {
        if (debugMode) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public void logInfo(String message) {
        logInfo(TAG, message);
    }

    public void logInfo(String tag, String message) {
        if (debugMode) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public void logWarning(String message) {
        logWarning(TAG, message);
    }

    public void logWarning(String tag, String message) {
        if (debugMode) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public void logAssert(String tag, String message) {
        if (debugMode) {
            Log.wtf(tag, String.valueOf(message));
        }
    }

    /**
     * Keys inside the preferences file named by TAG.
     */
    private static final class TokenKeys {
        static final String TOKEN = "token";
        static final String LAST_URL = "last_url";
    }
}
