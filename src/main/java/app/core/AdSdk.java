/*
 * Process-wide singleton that keeps the ad system's shared state in static fields and wires its
 * collaborators together at startup. initialize stores the context, settings, logger and page
 * host, installs a crash handler, and hands the page host every AdPlatform adapter. It then
 * attaches listeners, builds the event sink and registers an activity-lifecycle recorder on the
 * Application. The other members are plain getters and setters over that static state, so every
 * caller sees the same values through INSTANCE.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class AdSdk {

    public static final AdSdk INSTANCE = new AdSdk();
    private static String channelName;
    private static AdSdkSettings adSettings;
    private static EventLogger loader;
    private static PageHost adManager;
    private static EventSink eventBus;
    private static Context appContext;
    private static String packageName;
    private static String appName;
    /**
     * Held weakly so the stored activity can still be garbage collected; callers must check get()
     * for null.
     */
    private static WeakReference<Activity> currentActivity;
    private static boolean consentGiven;
    private static boolean started;
    private static boolean disabled;
    private static boolean debugMode;
    private static boolean adEnabled;

    private AdSdk() {
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAppName() {
        return appName;
    }

    public final boolean isDisabled() {
        return disabled;
    }

    public final boolean isConsentGiven() {
        return consentGiven;
    }

    public final boolean isAdEnabled() {
        return adEnabled;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    public final boolean isStarted() {
        return started;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final void setChannelName(String str) {

        channelName = str;

    }

    public final AdSdkSettings getAdSettings() {
        return adSettings;
    }

    public final EventLogger getLoader() {
        return loader;
    }

    public final PageHost getAdManager() {
        return adManager;
    }

    public final EventSink getEventBus() {
        return eventBus;
    }

    public final WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(WeakReference<Activity> weakReference) {

        currentActivity = weakReference;

    }

    /**
     * Convenience overload without a preference store: after its own null checks it delegates to
     * the full overload with null, which selects the page host's initBasic path.
     */
    public final void initialize(
            PageHost pageHost,
            Context appContext2,
            Context context,
            EventLogger eventLogger,
            AdSdkSettings imageMetadata) {
        Intrinsics.checkParameterIsNotNull(pageHost, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(appContext2, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(eventLogger, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(imageMetadata, StringDecoder.decode(""));
        initialize(pageHost, appContext2, context, null, eventLogger, imageMetadata);
    }

    public final void initialize(PageHost pageHost,
                                 Context context,
                                 Context context2,
                                 PreferenceStore preferenceStore,
                                 EventLogger logger,
                                 AdSdkSettings adSettings)
    {
        Intrinsics.checkParameterIsNotNull(pageHost, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(context2, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(logger, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(adSettings, StringDecoder.decode(""));
        // Every AdPlatform constant is added as a PlatformAdapter, in declaration order, and the
        // page host receives the whole list.
        ArrayList<PlatformAdapter> arrayList = new ArrayList<>();
        for (AdPlatform adPlatform : AdPlatform.values()) {
            arrayList.add(adPlatform);
        }
        // Static state is assigned before the page host is initialized, so getters called during
        // init already return these values.
        appContext = context;
        AdSdk.adSettings = adSettings;
        loader = logger;
        adManager = pageHost;
        // Replaces the process-wide default handler for uncaught exceptions on all threads, and
        // does so before the page host starts.
        java.lang.Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context, logger));
        // A non-null preference store selects init; null selects initBasic, with the other
        // arguments unchanged.
        if (preferenceStore != null) {
            pageHost.init(context, context2, arrayList, preferenceStore, logger, adSettings);
        } else {
            pageHost.initBasic(context, context2, arrayList, logger, adSettings);
        }
        pageHost.setActionListener(new FacebookEventLogger());
        pageHost.setCallbackHandler(new CarrierActivityLauncher());
        // The sink is built from the given context, uses the ad settings as its info provider and
        // reports to an analytics listener.
        eventBus = new EventBusBuilder().withContext(context).withInfoProvider((InfoEntry) new AdInfoAdapter(adSettings)).build((ReportListener) new AnalyticsEventListener());
        new SamplingConfig().setRate(StringDecoder.decode(""), 1.0f);
        // The application context must be an Application for the lifecycle registration: a null
        // context ends in TypeCastException, and a context of another type fails the cast with
        // ClassCastException. Each call to initialize registers one more recorder.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(new ResumedActivityRecorder());
            return;
        }
        throw new TypeCastException(StringDecoder.decode(""));
    }
}
