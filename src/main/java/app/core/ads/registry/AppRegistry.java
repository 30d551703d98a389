/*
 * Builds one process-wide AppRegistry that holds a fixed set of service objects and exposes each
 * through a static getter. The static initializer constructs the registry once, when the class is
 * initialized, and stores it in a private static field under LOCK. Every getter reads that field
 * through getInstance under the same lock and returns one field of the registry. Field
 * initializers create some services before the constructor body creates the rest, including a
 * platform helper whose concrete class depends on the device API level. All service fields are
 * final, so callers receive the same objects for as long as the class is loaded.
 */
package app.core.ads.registry;

import android.os.Build;

import com.google.android.gms.internal.ads.zzaan;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzadi;
import com.google.android.gms.internal.ads.zzagc;
import com.google.android.gms.internal.ads.zzaiy;
import com.google.android.gms.internal.ads.zzajm;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzakq;
import com.google.android.gms.internal.ads.zzakv;
import com.google.android.gms.internal.ads.zzakw;
import com.google.android.gms.internal.ads.zzakx;
import com.google.android.gms.internal.ads.zzaky;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzala;
import com.google.android.gms.internal.ads.zzalb;
import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzamh;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzaok;
import com.google.android.gms.internal.ads.zzaor;
import com.google.android.gms.internal.ads.zzaqg;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.internal.ads.zzhc;
import com.google.android.gms.internal.ads.zzhd;
import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zznp;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzuq;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzxg;

/**
 * Global singleton registry of application-level service instances.
 * The single instance is created eagerly in the static initializer and
 * read under a lock.
 */
@zzadh
public final class AppRegistry {

    /**
     * Must stay declared above the static block: static initializers run in textual order, so
     * moving it below would leave LOCK null when the block synchronizes on it, and that would
     * throw NullPointerException.
     */
    private static final Object LOCK = new Object();

    /**
     * Within this class it is assigned only in the static block and read only through getInstance.
     * It stays null until that block finishes, so a service constructor that called one of the
     * getters back during class initialization, on the same thread, would dereference null.
     */
    private static AppRegistry instance;

    // ── Service fields ─────────────────────────────────────────────────────────

    private final CookieStore cookieStore = new CookieStore();

    /**
     * Field initializers such as this one run before the constructor body, so cookieStore through
     * deviceInfo already exist when the constructor starts assigning the remaining fields.
     */
    private final zzadi sessionTracker = new zzadi();

    private final UrlBuilder urlBuilder = new UrlBuilder();

    private final zzabl signalSink = new zzabl();

    private final zzakk webViewBridge = new zzakk();

    private final zzarc deviceInfo = new zzarc();

    /**
     * From here on the fields are final and have no initializer, so each must be assigned exactly
     * once in the constructor; a new field added here without an assignment there will not
     * compile.
     */
    private final zzakq platformHelper;

    private final zzgg timeSource;

    private final zzajm jsonParser;

    private final zzajv requestQueue;

    private final zzhc imageLoader;

    private final zzhd networkClient;

    private final ThreadPool threadPool;

    private final CacheManager cacheManager;

    private final zznp eventLogger;

    private final zzalk fileStore;

    private final zzagc gestureDetector;

    private final zzuq locationProvider;

    private final zzaok schemeRouter;

    private final zztw dataBinder;

    private final zzwg keyValueStore;

    private final zzamg viewBuilder;

    private final ClockSource clockSource;

    private final Constants2 layoutCache;

    private final zzxg appConfig;

    private final zzamh adRenderer;

    private final StateMachine stateMachine;

    private final zzaan metricsCollector;

    private final zzhr permissionChecker;

    private final zzaiy assetLoader;

    private final zzaqg sdkLogger;

    private final zzaor threadFactory;

    private final zzalb parserRegistry;

    private final zzamq resourceResolver;

    static {
        // The registry is constructed outside LOCK; only the store into instance is done while
        // holding it, which pairs with the locked read in getInstance.
        AppRegistry registry = new AppRegistry();
        synchronized (LOCK) {
            instance = registry;
        }
    }

    // ── Construction ───────────────────────────────────────────────────────────

    protected AppRegistry() {
        // Platform helper implementation is chosen by API level
        this.platformHelper = Build.VERSION.SDK_INT >= 21 ? new zzala()
                : Build.VERSION.SDK_INT >= 19 ? new zzakz()
                : Build.VERSION.SDK_INT >= 18 ? new zzakx()
                : Build.VERSION.SDK_INT >= 17 ? new zzakw()
                : Build.VERSION.SDK_INT >= 16 ? new zzaky()
                : new zzakv();
        // By this point platformHelper holds the variant picked by the API-level chain above. For
        // example, SDK_INT 20 fails the >= 21 test and passes >= 19, so zzakz is used, while any
        // level below 16 falls through to zzakv.
        this.timeSource = new zzgg();
        this.jsonParser = new zzajm();
        this.requestQueue = new zzajv();
        this.imageLoader = new zzhc();
        this.networkClient = new zzhd();
        this.threadPool = ThreadPools.create();
        this.cacheManager = new CacheManager();
        this.eventLogger = new zznp();
        this.fileStore = new zzalk();
        this.gestureDetector = new zzagc();
        this.locationProvider = new zzuq();
        this.schemeRouter = new zzaok();
        this.dataBinder = new zztw();
        this.keyValueStore = new zzwg();
        this.viewBuilder = new zzamg();
        this.clockSource = new ClockSource();
        this.layoutCache = new Constants2();
        this.appConfig = new zzxg();
        this.adRenderer = new zzamh();
        this.stateMachine = new StateMachine();
        this.metricsCollector = new zzaan();
        this.permissionChecker = new zzhr();
        this.assetLoader = new zzaiy();
        this.sdkLogger = new zzaqg();
        this.threadFactory = new zzaor();
        this.parserRegistry = new zzalb();
        this.resourceResolver = new zzamq();
    }

    /**
     * Reading under LOCK pairs with the locked write in the static block. Because the JVM finishes
     * class initialization before another thread can call a static method, callers on other
     * threads get the fully constructed, non-null registry.
     */
    private static AppRegistry getInstance() {
        synchronized (LOCK) {
            return instance;
        }
    }

    // ── Accessors ──────────────────────────────────────────────────────────────

    public static zzgg getTimeSource() {
        // Each getter below follows this pattern: it fetches the registry through getInstance and
        // returns one final field. Repeated calls therefore return the same object, and no service
        // is created lazily.
        return getInstance().timeSource;
    }

    public static zzakq getPlatformHelper() {
        return getInstance().platformHelper;
    }

    public static zzamg getViewBuilder() {
        return getInstance().viewBuilder;
    }

    public static zzajm getJsonParser() {
        return getInstance().jsonParser;
    }

    public static zzajv getRequestQueue() {
        return getInstance().requestQueue;
    }

    public static zzagc getGestureDetector() {
        return getInstance().gestureDetector;
    }

    public static zzuq getLocationProvider() {
        return getInstance().locationProvider;
    }

    public static zzaok getSchemeRouter() {
        return getInstance().schemeRouter;
    }

    public static zztw getDataBinder() {
        return getInstance().dataBinder;
    }

    public static zzwg getKeyValueStore() {
        return getInstance().keyValueStore;
    }

    public static zzamh getAdRenderer() {
        return getInstance().adRenderer;
    }

    public static zzxg getAppConfig() {
        return getInstance().appConfig;
    }

    public static zzalk getFileStore() {
        return getInstance().fileStore;
    }

    public static zznp getEventLogger() {
        return getInstance().eventLogger;
    }

    public static zzhd getNetworkClient() {
        return getInstance().networkClient;
    }

    public static zzabl getSignalSink() {
        return getInstance().signalSink;
    }

    public static zzaan getMetricsCollector() {
        return getInstance().metricsCollector;
    }

    public static CookieStore getCookieStore() {
        return getInstance().cookieStore;
    }

    public static CacheManager getCacheManager() {
        return getInstance().cacheManager;
    }

    public static ClockSource getClockSource() {
        return getInstance().clockSource;
    }

    public static Constants2 getLayoutCache() {
        return getInstance().layoutCache;
    }

    public static zzaiy getAssetLoader() {
        return getInstance().assetLoader;
    }

    public static zzalb getParserRegistry() {
        return getInstance().parserRegistry;
    }

    public static zzakk getWebViewBridge() {
        return getInstance().webViewBridge;
    }

    public static zzaqg getSdkLogger() {
        return getInstance().sdkLogger;
    }

    public static UrlBuilder getUrlBuilder() {
        return getInstance().urlBuilder;
    }

    public static zzadi getSessionTracker() {
        return getInstance().sessionTracker;
    }

    public static zzarc getDeviceInfo() {
        return getInstance().deviceInfo;
    }

    public static zzamq getResourceResolver() {
        return getInstance().resourceResolver;
    }

    public static zzaor getThreadFactory() {
        return getInstance().threadFactory;
    }

    public static ThreadPool getThreadPool() {
        // Returns the pool that ThreadPools.create() produced during construction; it is the one
        // service here obtained from a factory call rather than a constructor.
        return getInstance().threadPool;
    }
}
