/*
 * Routes app analytics events to up to three destinations: Reporter under the AppsFlyer key from
 * config, the AnalyticsTracker instance, and the AppsFlyer SDK directly. The log* entry points
 * check three static flags to choose destinations, the record* methods go to Reporter only, and
 * logEventValue and logEventParams send to Reporter under a type the caller picks, catching any
 * exception. Before most sends, addCommonParams adds the session tag, token, device, version,
 * build, SDK level and a fresh UUID to the map. A single instance is built in the static
 * initializer, and its constructor initializes Reporter with a TrustRefreshTask.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Analytics6 {
  public static final Companion Companion = new Companion(null);
  /**
   * Off by default, so the log* methods skip the direct AppsFlyer SDK path unless it is set.
   */
  private static boolean debugEnabled;
  private static final Analytics6 INSTANCE;
  /**
   * Used only while the class initializes; volatile makes the published instance visible to other
   * threads.
   */
  private static volatile Analytics6 sInstance;
  private static boolean logEnabled = true;
  private static boolean remoteEnabled = true;

  public static final class Companion {
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }

    public final Analytics6 getAnalytics() {
      return Analytics6.getInstance();
    }

    /**
     * Throws IllegalArgumentException when the dp config or its type is absent; logEvent,
     * logEventMap, logEventAll and the record* methods let this reach their callers, because only
     * logEventValue and logEventParams wrap their Reporter call in a catch.
     */
    public final String getAppsFlyerKey() {
      AppConfig appConfig = AppHolder.services.getConfig();
      AppConfig.DpConfig dp = appConfig.getDp();
      if (dp != null) {
        String dpType = dp.getDpType();
        if (dpType != null) {
          return dpType;
        }
      }
      throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    private Companion() {
    }
  }

  /**
   * The int is sent as its decimal string, for example 5 becomes "5", and goes through logEvent's
   * flag checks.
   */
  public final void logEventInt(String event, int value) {
    Intrinsics.checkNotNullParameter(event, "");
    logEvent(event, String.valueOf(value));
  }

  /**
   * Each enabled flag adds one destination; with the defaults (log and remote on, debug off) an
   * event reaches Reporter and AnalyticsTracker.
   */
  public final void logEvent(String event, String value) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(value, "");
    if (logEnabled) {
      sendAppsFlyerValue(event, value);
    }
    if (remoteEnabled) {
      logRemote(event, value);
    }
    if (debugEnabled) {
      logRemoteValue(event, value);
    }
  }

  /**
   * The caller's map is handed to each destination in turn and addCommonParams writes into it, so
   * it must be mutable, and its UUID entry is replaced on the second pass.
   */
  public final void logEventMap(String event, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(map, "");
    if (logEnabled) {
      sendToSinks(event, map);
    }
    if (remoteEnabled) {
      logRemoteMap(event, map);
    }
    if (debugEnabled) {
      trackAppsFlyer(event, map);
    }
  }

  /**
   * Ignores the flags and prints the stack trace of any exception instead of passing it on.
   */
  public final void logEventValue(String type, String event, String value) {
    Intrinsics.checkNotNullParameter(type, "");
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(value, "");
    try {
      sendSingleValue(type, event, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void logEventParams(String type, String event, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(type, "");
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(map, "");
    try {
      sendWithParams(type, event, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Skips the flags and goes to Reporter only; true is sent as "true".
   */
  public final void logEventBoolean(String event, boolean value) {
    Intrinsics.checkNotNullParameter(event, "");
    recordEvent(event, String.valueOf(value));
  }

  public final void recordInt(String event, int value) {
    Intrinsics.checkNotNullParameter(event, "");
    recordEvent(event, String.valueOf(value));
  }

  public final void recordEvent(String event, String value) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(value, "");
    sendAppsFlyerValue(event, value);
  }

  public final void recordEventMap(String event, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(map, "");
    sendToSinks(event, map);
  }

  public final void logEventAll(String event, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(map, "");
    if (logEnabled) {
      sendToSinks(event, map);
    }
    try {
      // Builds a longer event name from the event, a decoded separator and the map's value under
      // UrlConstants' path key; a missing entry shows up as "null" in the name.
      String detailedEvent = event + StringDecoder.decode("") + map.get(UrlConstants.INSTANCE.getPath06());
      if (remoteEnabled) {
        logRemote(detailedEvent, StringDecoder.decode(""));
      }
      if (debugEnabled) {
        // The debug path uses the bare event name, not the longer one.
        logRemoteValue(event, StringDecoder.decode(""));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Common params are added before Reporter sees the map, so the logged line includes them.
   */
  private final void sendToSinks(String event, Map<String, Object> map) {
    addCommonParams(map);
    Reporter.report(Companion.getAppsFlyerKey(), event, map);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + event + " " + map);
  }

  private final void sendSingleValue(String type, String event, String value) {
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), value);
    addCommonParams(hashMap);
    Reporter.report(type, event, hashMap);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + type + " " + event + " " + hashMap);
  }

  private final void sendWithParams(String type, String event, Map<String, Object> map) {
    addCommonParams(map);
    Reporter.report(type, event, map);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + type + " " + event + " " + map);
  }

  /**
   * Puts the single value into a new one-entry map, so common params never touch the caller's
   * data.
   */
  private final void sendAppsFlyerValue(String event, String value) {
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), value);
    addCommonParams(hashMap);
    Reporter.report(Companion.getAppsFlyerKey(), event, hashMap);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + event + " " + hashMap);
  }

  /**
   * Sends through the AnalyticsTracker bound to the application context, using a map built here.
   */
  public final void logRemote(String event, String value) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(value, "");
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), value);
    addCommonParams(hashMap);
    AnalyticsTracker.Companion companion = AnalyticsTracker.Companion;
    Context applicationContext = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "");
    companion.getInstance(applicationContext).trackEvent(event, hashMap);
  }

  public final void logRemoteMap(String event, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(map, "");
    addCommonParams(map);
    AnalyticsTracker.Companion companion = AnalyticsTracker.Companion;
    Context applicationContext = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "");
    companion.getInstance(applicationContext).trackEvent(event, map);
  }

  /**
   * Goes straight to AppsFlyer without common params, unlike the other destinations.
   */
  public final void logRemoteValue(String event, String value) {
    Intrinsics.checkNotNullParameter(event, "");
    Intrinsics.checkNotNullParameter(value, "");
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), value);
    trackAppsFlyer(event, hashMap);
  }

  public final void trackAppsFlyer(String event, Map<String, ? extends Object> map) {
    Intrinsics.checkNotNullParameter(event, "");
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + event + " " + map);
    // The log line is written before the SDK call, so it appears even if that call fails.
    AppsFlyerLib.getInstance().trackEvent(AppHolder.services.getContext(), event, (Map) map);
  }

  public final void flush() {
    Reporter.start(true);
  }

  /**
   * Writes into the map in place. A null token becomes an empty string so its key is present on
   * every call, while the session tag is added only when non-empty.
   */
  private final void addCommonParams(Map<String, Object> map) {
    String id = AppHolder.services.getSession().getTag();
    if (id != null && id.length() > 0) {
      map.put(StringDecoder.decode(""), id);
    }
    String tokenKey = StringDecoder.decode("");
    String token = AppHolder.services.getToken();
    if (token == null) {
      token = "";
    }
    map.put(tokenKey, token);
    map.put(StringDecoder.decode(""), AppHolder.services.getDeviceInfo().getManufacturer());
    map.put(StringDecoder.decode(""), AppHolder.services.getDeviceInfo().getModel());
    String str = "";
    String versionKey = StringDecoder.decode("");
    HashUtils hashUtils = HashUtils.instance;
    Context applicationContext = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "");
    // Concatenating with an empty string stores the version code as text, for example 42 becomes
    // "42"; the SDK level below is stored the same way.
    map.put(versionKey, str + hashUtils.getVersionCode(applicationContext));
    map.put(StringDecoder.decode(""), StringDecoder.decode(AppHolder.services.isDebug() ? "" : ""));
    String adsKey = StringDecoder.decode("");
    String adsVersion = AppHolder.services.getConfig().getAdsVersion();
    map.put(adsKey, adsVersion != null ? adsVersion : "");
    map.put(StringDecoder.decode(""), str + Build.VERSION.SDK_INT);
    String uuidKey = StringDecoder.decode("");
    // A new random UUID on each call gives every send its own id.
    String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "");
    map.put(uuidKey, uuid);
  }

  /**
   * Returns the instance set during class initialization.
   */
  public static final Analytics6 getInstance() {
    return INSTANCE;
  }

  private Analytics6() {
    Reporter.init(new TrustRefreshTask());
  }

  static {
    // Runs once at class load; the lock and re-check follow double-checked initialization, and the
    // result is also kept in INSTANCE.
    Analytics6 appVar = Analytics6.sInstance;
    if (appVar == null) {
      synchronized (Analytics6.Companion) {
        appVar = Analytics6.sInstance;
        if (appVar == null) {
          appVar = new Analytics6();
          Analytics6.sInstance = appVar;
        }
      }
    }
    INSTANCE = appVar;
  }
}
