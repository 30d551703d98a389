/*
 * Collects one ad object and one consent flag per platform and sends them to the SDK's event
 * logger. The static maps are shared by the singleton. putAd keeps the first object for each
 * platform name and builds a report only once every platform in PLATFORMS has an entry. The report
 * holds the settings path and the page count when they exist, plus one entry for each stored
 * object. putConsent logs a platform's consent flag each time it changes.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AdStatsReporter {
 private static final AdPlatform[] PLATFORMS;
 private static final HashMap<String, Object> adObjects;
 private static final HashMap<String, Boolean> consentMap;
 public static final AdStatsReporter INSTANCE;

 private AdStatsReporter() {
 }

 public final void putAd(AdPlatform platform, Object ad) {
  if (ad == null) {
   return;
  }

  // Later objects for a platform name already stored are dropped, so each platform keeps the first
  // ad it supplied.
  if (adObjects.containsKey(platform.getPlatformName())) {
   return;
  }

  adObjects.put(platform.getPlatformName(), ad);
  AdPlatform[] platforms = PLATFORMS;
  // With PLATFORMS holding AM and mp, the first call returns inside the loop and the call that
  // adds the second platform passes it and reports. After that, a call for either of them stops at
  // the duplicate check above.
  int count = PLATFORMS.length;

  AdPlatform formatType;
  // report only once every tracked platform has supplied its object
  for(int i = 0; i < count; ++i) {
   formatType = platforms[i];
   if (!adObjects.containsKey(formatType.getPlatformName())) {
    return;
   }
  }

  HashMap values = new HashMap();
  AdSdkSettings settings = AdSdk.INSTANCE.getAdSettings();
  String path = settings != null ? settings.getPath() : null;
  if (path != null) {

   values.put(StringDecoder.decode(""), path);
  }

  PageHost pageHost = AdSdk.INSTANCE.getAdManager();
  Integer pageCount = pageHost != null ? pageHost.getCount() : null;
  if (pageCount != null) {
   values.put(StringDecoder.decode(""), pageCount);
  }

  // Each object's key is a fixed prefix plus the platform name, so entries for different platforms
  // never overwrite each other.
  Iterator keys = adObjects.keySet().iterator();

  while(keys.hasNext()) {
   String key = (String)keys.next();
   Object value = adObjects.get(key);
   if (value != null) {
    values.put(StringDecoder.decode("") + key, value);
   }
  }

  EventLogger logger = AdSdk.INSTANCE.getLoader();
  if (logger != null) {
   logger.logError(StringDecoder.decode(""), values);
  }

 }

 public final void putConsent(AdPlatform platform, boolean granted) {

  // A flag equal to the stored one is skipped. The first flag for a platform, or a changed one, is
  // stored and logged.
  if (consentMap.containsKey(platform.getPlatformName()) && ((Boolean)consentMap.get(platform.getPlatformName())).equals(granted)) {
   return;
  }

  consentMap.put(platform.getPlatformName(), granted);
  Map values = new HashMap();
  values.put(StringDecoder.decode(""), platform.getPlatformName());
  values.put(StringDecoder.decode(""), granted);
  EventLogger logger = AdSdk.INSTANCE.getLoader();
  if (logger != null) {
   logger.logError(StringDecoder.decode(""), values);
  }
 }

 static {
  AdStatsReporter instance = new AdStatsReporter();
  INSTANCE = instance;
  PLATFORMS = new AdPlatform[]{AdPlatform.AM, AdPlatform.mp};
  adObjects = new HashMap();
  consentMap = new HashMap();
 }
}
