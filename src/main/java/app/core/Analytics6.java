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
  private static boolean debugEnabled;
  private static final Analytics6 INSTANCE;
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

  public final void logEventInt(String str, int i) {
    Intrinsics.checkNotNullParameter(str, "");
    logEvent(str, String.valueOf(i));
  }

  public final void logEvent(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    if (logEnabled) {
      sendAppsFlyerValue(str, str2);
    }
    if (remoteEnabled) {
      logRemote(str, str2);
    }
    if (debugEnabled) {
      logRemoteValue(str, str2);
    }
  }

  public final void logEventMap(String str, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(map, "");
    if (logEnabled) {
      sendToSinks(str, map);
    }
    if (remoteEnabled) {
      logRemoteMap(str, map);
    }
    if (debugEnabled) {
      trackAppsFlyer(str, map);
    }
  }

  public final void logEventValue(String str, String str2, String str3) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    Intrinsics.checkNotNullParameter(str3, "");
    try {
      sendSingleValue(str, str2, str3);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void logEventParams(String str, String str2, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    Intrinsics.checkNotNullParameter(map, "");
    try {
      sendWithParams(str, str2, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void logEventBoolean(String str, boolean z) {
    Intrinsics.checkNotNullParameter(str, "");
    recordEvent(str, String.valueOf(z));
  }

  public final void recordInt(String str, int i) {
    Intrinsics.checkNotNullParameter(str, "");
    recordEvent(str, String.valueOf(i));
  }

  public final void recordEvent(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    sendAppsFlyerValue(str, str2);
  }

  public final void recordEventMap(String str, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(map, "");
    sendToSinks(str, map);
  }

  public final void logEventAll(String str, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(map, "");
    if (logEnabled) {
      sendToSinks(str, map);
    }
    try {
      String str2 = str + StringDecoder.decode("") + map.get(UrlConstants.INSTANCE.getPath06());
      if (remoteEnabled) {
        logRemote(str2, StringDecoder.decode(""));
      }
      if (debugEnabled) {
        logRemoteValue(str, StringDecoder.decode(""));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private final void sendToSinks(String str, Map<String, Object> map) {
    addCommonParams(map);
    Reporter.report(Companion.getAppsFlyerKey(), str, map);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + str + " " + map);
  }

  private final void sendSingleValue(String str, String str2, String str3) {
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), str3);
    addCommonParams(hashMap);
    Reporter.report(str, str2, hashMap);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + str + " " + str2 + " " + hashMap);
  }

  private final void sendWithParams(String str, String str2, Map<String, Object> map) {
    addCommonParams(map);
    Reporter.report(str, str2, map);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + str + " " + str2 + " " + map);
  }

  private final void sendAppsFlyerValue(String str, String str2) {
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), str2);
    addCommonParams(hashMap);
    Reporter.report(Companion.getAppsFlyerKey(), str, hashMap);
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + str + " " + hashMap);
  }

  public final void logRemote(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), str2);
    addCommonParams(hashMap);
    AnalyticsTracker.Companion companion = AnalyticsTracker.Companion;
    Context applicationContext = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "");
    companion.getInstance(applicationContext).trackEvent(str, hashMap);
  }

  public final void logRemoteMap(String str, Map<String, Object> map) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(map, "");
    addCommonParams(map);
    AnalyticsTracker.Companion companion = AnalyticsTracker.Companion;
    Context applicationContext = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "");
    companion.getInstance(applicationContext).trackEvent(str, map);
  }

  public final void logRemoteValue(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    Map hashMap = new HashMap();
    hashMap.put(StringDecoder.decode(""), str2);
    trackAppsFlyer(str, hashMap);
  }

  public final void trackAppsFlyer(String str, Map<String, ? extends Object> map) {
    Intrinsics.checkNotNullParameter(str, "");
    AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + str + " " + map);
    AppsFlyerLib.getInstance().trackEvent((Context) AppHolder.services.getContext(), str, (Map) map);
  }

  public final void flush() {
    Reporter.start(true);
  }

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
    map.put(versionKey, str + hashUtils.getVersionCode(applicationContext));
    map.put(StringDecoder.decode(""), StringDecoder.decode(AppHolder.services.isDebug() ? "" : ""));
    String adsKey = StringDecoder.decode("");
    String adsVersion = AppHolder.services.getConfig().getAdsVersion();
    map.put(adsKey, adsVersion != null ? adsVersion : "");
    map.put(StringDecoder.decode(""), str + Build.VERSION.SDK_INT);
    String uuidKey = StringDecoder.decode("");
    String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "");
    map.put(uuidKey, uuid);
  }

  public static final Analytics6 getInstance() {
    return INSTANCE;
  }

  private Analytics6() {
    Reporter.init((ReporterConfig) new TrustRefreshTask());
  }

  static {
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
