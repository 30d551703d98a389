/*
 * Implements SdkConfig by answering each query from AppHolder.services and a few other singletons,
 * so AppHolder.init must have run before calls that read its context, consent state or stats
 * store. putValue forwards events to the event tracker.
 */
package app.core;

import android.content.Context;

import com.fenreto.p.TrustMeta;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class AppSdkConfig implements SdkConfig {
  @Override
  public String getToken() {
    return AppHolder.services.getToken();
  }

  @Override
  public String getSdkVersion() {
    return UpdateUrlConfig.INSTANCE.getHostName();
  }

  @Override
  public String getPackageName2() {
    String packageName = AppHolder.services.getContext().getPackageName();
    // Kotlin null check: a null package name throws here instead of being returned.
    Intrinsics.checkNotNullExpressionValue(packageName, "");
    return packageName;
  }

  @Override
  public String getAppName() {
    HashUtils hashUtils = HashUtils.instance;
    Context applicationContext = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "");
    // Returns the version code as text, e.g. code 42 gives "42".
    return String.valueOf(hashUtils.getVersionCode(applicationContext));
  }

  @Override
  public String getChannel() {
    // The default region name only when the consent state is muted and the region resolves to US;
    // otherwise the region's own name.
    return AppHolder.services.getConsentState().isMuted() && RegionResolver.resolveRegion(true) == Region.US ? RegionHelper.RegionNames.INSTANCE.getDefaultName() : RegionHelper.RegionNames.INSTANCE.getRegionName();
  }

  @Override
  public String getRegion() {
    return RegionResolver.getBaseUrl();
  }

  @Override
  public String getValue(String key, String defaultValue) {
    String fallback;
    Intrinsics.checkNotNullParameter(key, "");
    Intrinsics.checkNotNullParameter(defaultValue, "");
    // For one fixed key the fallback becomes the device key from the config; any other key keeps
    // the caller's default, and the stats store returns its stored value or that fallback.
    if (Intrinsics.areEqual(StringDecoder.decode(""), key)) {
      fallback = String.valueOf(AppHolder.services.getConfig().getAppInfo().getDeviceKey());
    } else {
      fallback = defaultValue;
    }
    return AppHolder.services.getStatsStore().get(key, fallback);
  }

  @Override
  public String getAppKey() {
    return AppHolder.services.getAppId();
  }

  @Override
  public String getHostName() {
    return UpdateUrlConfig.INSTANCE.getHostName();
  }

  /**
   * The app has no paid tier.
   */
  @Override
  public boolean isVip() {
    return false;
  }

  @Override
  public String getBaseUrl() {
    return AppHolder.services.getBaseUrl();
  }

  @Override
  public String getDeviceId() {
    return AppHolder.services.getDeviceId();
  }

  @Override
  public boolean isDebug() {
    return AppHolder.services.isDebug();
  }

  @Override
  public String getAdsVersion() {
    return StringDecoder.decode("");
  }

  @Override
  public void putValue(String key, String value, Map<String, ? extends Object> map) {
    Intrinsics.checkNotNullParameter(key, "");
    Intrinsics.checkNotNullParameter(value, "");
    // A null map means nothing is logged.
    if (map == null) {
      return;
    }
    AppHolder.services.getEventTracker().logEvent(key, value, MapConverter.convert(map));
  }

  @Override
  public TrustMeta getTrustMeta() {
    return TrustMetaProvider.instance.buildTrustMeta();
  }
}
