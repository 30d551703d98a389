/*
 * Builds a string map of app and device details plus event fields, then posts it as a form to a
 * URL taken from server configuration. buildDeviceInfo gathers package name, app version, OS
 * release, advertising ID, MNC, locale, version code and a Unix time in seconds.
 * fillEventWithPackage adds the event code, the EventInfo fields when given, and the install and
 * update times when a PackageInfo is given. Nothing is sent when the configured base value is null
 * or empty.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

class EventParams {
   /**
    * Every key is a decoded constant; two entries also store decoded constant values rather than
    * device readings.
    */
   private static Map<String, String> buildDeviceInfo(Context context) {
      HashMap<String, String> params = new HashMap<>();
      String value;
      params.put(StringDecoder.decode(""), StringDecoder.decode(""));
      value = DeviceInfo5.getPackageName(context);
      params.put(StringDecoder.decode(""), value);
      value = DeviceInfo5.getAppVersion(context);
      params.put(StringDecoder.decode(""), value);
      params.put(StringDecoder.decode(""), StringDecoder.decode(""));
      value = Build.VERSION.RELEASE;
      params.put(StringDecoder.decode(""), value);
      value = DeviceInfo5.getAdvertisingId(context);
      params.put(StringDecoder.decode(""), value);
      value = DeviceInfo5.getMnc(context);
      params.put(StringDecoder.decode(""), value);
      value = DeviceInfo5.getLocaleCode();
      params.put(StringDecoder.decode(""), value);
      value = String.valueOf(DeviceInfo5.getVersionCode(context));
      params.put(StringDecoder.decode(""), value);
      // Milliseconds divided by 1000 with integer division, e.g. 12345 ms becomes "12".
      value = String.valueOf(System.currentTimeMillis() / 1000L);
      params.put(StringDecoder.decode(""), value);
      return params;
   }

   public static void fillEvent(Context context, int eventCode, EventInfo eventInfo) {
      // Same as fillEventWithPackage, but without install or update times.
      fillEventWithPackage(context, eventCode, eventInfo, null);
   }

   public static void fillEventWithPackage(Context context, int eventCode, EventInfo eventInfo, PackageInfo packageInfo) {
      Map<String, String> params = buildDeviceInfo(context);
      // buildDeviceInfo always returns a new map, so these null checks always pass.
      if (params != null) {
         String code = String.valueOf(eventCode);
         params.put(StringDecoder.decode(""), code);
      }

      if (params != null && eventInfo != null) {
         String value = eventInfo.name;
         params.put(StringDecoder.decode(""), value);
         value = eventInfo.label;
         params.put(StringDecoder.decode(""), value);
         String count = String.valueOf(eventInfo.count);
         params.put(StringDecoder.decode(""), count);
      }

      if (params != null && packageInfo != null) {
         String firstInstallTime = String.valueOf(packageInfo.firstInstallTime);
         params.put(StringDecoder.decode(""), firstInstallTime);
         String lastUpdateTime = String.valueOf(packageInfo.lastUpdateTime);
         params.put(StringDecoder.decode(""), lastUpdateTime);
      }

      // The target URL is the configured value followed by a decoded suffix; the StringBuilder
      // only copies that concatenation.
      String target = ServerConfig.getValue(StringDecoder.decode(""));
      if (target != null && target.length() > 0) {
         StringBuilder builder = new StringBuilder();
         String joined = target + StringDecoder.decode("");
         target = builder.append(joined).toString();
         RequestScheduler.postForm(target, params);
      }

   }
}
