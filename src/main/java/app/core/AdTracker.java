package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event reporter for the application.
 */
public final class AdTracker implements EventTrackerApi {

    /**
     * Listener for show ad results.
     */
    private static final AdCheckCallback showListener = new AdCheckCallback() {
        @Override
        public void onResult(int code, String message) {
            skipNextShow = false;
            if (code == 0) {
                // On success, update the tag and store the time.
                AppHolder.services.setCurrentAdTag(StringDecoder.decode(""));
                SettingsStore2.FACTORY.getSettings().putLong(Companion.getLastShowKey(), System.currentTimeMillis());
            } else if (code == 1) {
                // On error, if the activation manager is not running, trigger the activation check.
                ActivationManager.Factory factoryLocal = ActivationManager.factory;
                Context context = AppHolder.services.getContext().getApplicationContext();
                Intrinsics.checkNotNull(context, StringDecoder.decode(""));
                ActivationManager manager = factoryLocal.getInstance(context);
                if (!manager.isRunning()) {
                    ActivationManager2 activationManager = ActivationManager2.INSTANCE;
                    activationManager.isActivated(AppHolder.services.getContext());
                }
            }
        }
    };

    /**
     * App context for ad requests.
     */
    private static final AppAdContext adContext = new AppAdContext();

    /**
     * Listener for click activation events.
     */
    private static final ActivationManager.ActivationListener clickListener = new ActivationManager.ActivationListener() {
        @Override
        public void onTokenChanged(String token) {
            Intrinsics.checkNotNullParameter(token, StringDecoder.decode(""));
            AdRequests.requestAd(adContext, showListener);
        }
    };

    private static boolean initialized;
    private static volatile AdTracker instance;

    private static boolean skipNextClick;
    private static boolean skipNextShow;

    private static long throttleMillis = 300000L; // 5 minutes

    // Key for last show timestamp
    private static String lastShowKey = StringDecoder.decode("");
    // Key for last click timestamp
    private static String lastClickKey = StringDecoder.decode("");

    public static final Companion Companion = new Companion();

    private static final Object lock = new Object();

    private AdTracker() {

    }

    /**
     * Perform the initialization.
     */
    @Override
    public void initialize() {
        if (!initialized) {
            try {
                Reporter.init(new TrustRefreshTask());
                initialized = true;
                this.flush();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Log a generic event with no parameters.
     */
    @Override
    public void logEvent(String s) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEvent(s, StringDecoder.decode(""));
    }

    /**
     * Log an event with a string value.
     */
    @Override
    public void logEvent(String s, String s2) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(s2, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEvent(s, s2);
    }

    /**
     * Log a generic event with string parameters.
     */
    @Override
    public void logEvent(String s, String s2, String s3) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(s2, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(s3, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEventValue(s, s2, s3);
    }

    /**
     * Log an event with a boolean parameter.
     */
    @Override
    public void logEvent(String s, boolean b) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEventBoolean(s, b);
    }

    /**
     * Log an event with a map of parameters.
     */
    @Override
    public void logEvent(String s, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEventMap(s, params);
    }

    /**
     * Log an event with a string key and a map of parameters.
     */
    @Override
    public void logEvent(String s, String s2, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(s2, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEventParams(s, s2, params);
    }

    /**
     * Log an event with an integer parameter.
     */
    @Override
    public void logEvent(String s, int i) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEventInt(s, i);
    }

    /**
     * Set a property with a string value.
     */
    @Override
    public void setProperty(String s, String s2) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(s2, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.recordEvent(s, s2);
    }

    /**
     * Set a property with an integer value.
     */
    @Override
    public void setProperty(String s, int i) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.recordInt(s, i);
    }

    /**
     * Set a property with a map of values.
     */
    @Override
    public void setProperty(String s, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.recordEventMap(s, params);
    }

    /**
     * Clear a property with a string value.
     */
    @Override
    public void clearProperty(String s, String s2) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(s2, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logRemote(s, s2);
    }

    /**
     * Clear a property with a map of parameters.
     */
    @Override
    public void clearProperty(String s, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.logEventAll(s, params);
    }

    /**
     * Report a show ad event with just the ad ID.
     */
    @Override
    public void showAd(int adId) {
        Map<String, Object> defaultParams = new HashMap<>();
        this.showAd(adId, defaultParams);
    }

    /**
     * Report a show ad event with a map of parameters.
     */
    @Override
    public void showAd(int adId, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics5.InstanceHolder holder = Analytics5.DEFAULT_HOLDER;
        if (holder.getListener() != null) {
            params.put(StringDecoder.decode(""), 701);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            Analytics5 analytics = holder.getInstance();
            if (analytics != null) {
                analytics.trackPrimary(adId, params);
            }
        }
    }

    /**
     * Report a show ad event with ad ID and ad type.
     */
    @Override
    public void showAd(int adId, String adType) {
        Map<String, Object> defaultParams = new HashMap<>();
        this.showAd(adId, defaultParams, adType);
    }

    /**
     * Report a show ad event with a map of parameters and ad type.
     */
    @Override
    public void showAd(int adId, Map<String, Object> params, String adType) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics5.InstanceHolder holder = Analytics5.DEFAULT_HOLDER;
        if (holder.getListener() != null) {
            params.put(StringDecoder.decode(""), 701);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            Analytics5 analytics = holder.getInstance();
            if (analytics != null) {
                analytics.trackSecondary(adId, params);
            }
        }
        AppHolder.services.getLaunchReporter().onAdClick(TrackCategory.AdEventType.AD_SHOULD_SHOW, String.valueOf(adId), null, adType, null);
    }

    /**
     * Report a show ad event with ad ID, ad type and ad data.
     */
    @Override
    public void showAd(int adId, String adType, String adData) {
        Map<String, Object> defaultParams = new HashMap<>();
        this.showAd(adId, defaultParams, adType, adData);
    }

    /**
     * Report a show ad event with a map of parameters and ad type and ad data.
     */
    @Override
    public void showAd(int adId, Map<String, Object> params, String adType, String adData) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics5.InstanceHolder holder = Analytics5.DEFAULT_HOLDER;
        if (holder.getListener() != null) {
            params.put(StringDecoder.decode(""), 701);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            Analytics5 analytics = holder.getInstance();
            if (analytics != null) {
                analytics.trackTertiary(adId, params);
            }
        }
        AppHolder.services.getLaunchReporter().onAdClick(TrackCategory.AdEventType.AD_SHOWN, String.valueOf(adId), adData, adType, null);
    }

    /**
     * Report a click event with ad ID, ad type and ad data.
     */
    @Override
    public void reportClick(int adId, String adType, String adData) {
        Map<String, Object> defaultParams = new HashMap<>();
        reportClick(adId, defaultParams, adType, adData);
    }

    /**
     * Report a click event with a map of parameters.
     */
    @Override
    public void reportClick(int adId, Map<String, Object> params, String adType, String adData) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics5.InstanceHolder holder = Analytics5.DEFAULT_HOLDER;
        if (holder.getListener() != null) {
            params.put(StringDecoder.decode(""), 701);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            Analytics5 analytics = holder.getInstance();
            if (analytics != null) {
                analytics.trackQuaternary(adId, params);
            }
        }
        AppHolder.services.getLaunchReporter().onAdClick(TrackCategory.AdEventType.AD_CLICK, String.valueOf(adId), adData, adType, null);
    }

    /**
     * Report a close ad event with ad ID, ad type and ad data.
     */
    @Override
    public void reportClose(int adId, String adType, String adData) {
        Map<String, Object> defaultParams = new HashMap<>();
        this.reportClose(adId, defaultParams, adType, adData);
    }

    /**
     * Report a close ad event with a map of parameters.
     */
    @Override
    public void reportClose(int adId, Map<String, Object> params, String adType, String adData) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        Analytics5.InstanceHolder holder = Analytics5.DEFAULT_HOLDER;
        if (holder.getListener() != null) {
            params.put(StringDecoder.decode(""), 701);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            Analytics5 analytics = holder.getInstance();
            if (analytics != null) {
                analytics.trackQuinary(adId, params);
            }
        }
        AppHolder.services.getLaunchReporter().onAdClick(TrackCategory.AdEventType.AD_CLOSE, String.valueOf(adId), adData, adType, null);
    }

    /**
     * Flush the analytics.
     */
    @Override
    public void flush() {
        Analytics6 analytics = Analytics6.Companion.getAnalytics();
        analytics.flush();
    }

    /**
     * Check if a request should be made.
     */
    @Override
    public void requestCheck() {
        if (skipNextShow) {
            skipNextShow = false;
            return; // Skip if flag set
        }
        SettingsStore2.Factory store = SettingsStore2.FACTORY;
        long lastShow = store.getSettings().getLong(lastShowKey, (long) 0);
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - lastShow);
        if (diff >= throttleMillis) {
            SessionController scheduler = AppHolder.services.getScheduler();
            scheduler.start();
            skipNextShow = true;
            ActivationManager.Factory aFactory = ActivationManager.factory;
            Context ctx = AppHolder.services.getContext().getApplicationContext();
            Intrinsics.checkNotNull(ctx, StringDecoder.decode(""));
            ActivationManager manager = aFactory.getInstance(ctx);
            manager.addListener(clickListener);
            ActivationManager2 activationManager2 = ActivationManager2.INSTANCE;
            if (activationManager2.isActivated(AppHolder.services.getContext())) {
                manager.removeListener(clickListener);
                AdRequests.requestAd(adContext, showListener);
            }
        }
    }

    /**
     * Verify a click target.
     */
    @Override
    public void verifyClickTarget(String target) {
        Intrinsics.checkNotNullParameter(target, StringDecoder.decode(""));
        if (skipNextClick) {
            skipNextClick = false;
            return; // Skip if flag set
        }
        SettingsStore2.Factory store = SettingsStore2.FACTORY;
        long lastClick = store.getSettings().getLong(lastClickKey, (long) 0);
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - lastClick);
        if (diff >= throttleMillis) {
            skipNextClick = true;
            ActivationManager2 activationManager = ActivationManager2.INSTANCE;
            activationManager.addListener(new ClickVerifier(target));
        }
    }

    /**
     * Companion object for singleton.
     */
    public static final class Companion {

        private Companion() {

        }

        /**
         * Get or create the singleton instance.
         */
        public AdTracker getOrCreate() {
            AdTracker tracker = getInstance();
            if (tracker == null) {
                synchronized (this) {
                    tracker = getInstance();
                    if (tracker == null) {
                        tracker = new AdTracker();
                        setInstance(tracker);
                        AppHolder.services.register(tracker);
                    }
                }
            }
            return tracker;
        }

        /**
         * Get the last show key.
         */
        public String getLastShowKey() {
            return AdTracker.getLastShowKey();
        }

        /**
         * Get the last click key.
         */
        public String getLastClickKey() {
            return AdTracker.getLastClickKey();
        }
    }

    /**
     * Get the listener for show events.
     */
    public static AdCheckCallback getShowListener() {
        return showListener;
    }

    /**
     * Get the app ad context.
     */
    public static AppAdContext getAdContext() {
        return adContext;
    }

    /**
     * Set the skip next click flag.
     */
    public static void setSkipNextClick(boolean b) {
        skipNextClick = b;
    }

    /**
     * Set the skip next show flag.
     */
    public static void setSkipNextShow(boolean b) {
        skipNextShow = b;
    }

    /**
     * Get the singleton instance.
     */
    public static AdTracker getInstance() {
        return instance;
    }

    /**
     * Get the last click key.
     */
    public static String getLastClickKey() {
        return lastClickKey;
    }

    /**
     * Get the last show key.
     */
    public static String getLastShowKey() {
        return lastShowKey;
    }

    /**
     * Set the singleton instance.
     */
    public static void setInstance(AdTracker o) {
        instance = o;
    }
}
