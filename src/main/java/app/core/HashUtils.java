/*
 * Static and instance helpers for hashing, asset reading, package and display queries,
 * connectivity checks and day arithmetic. Most of them take the application Context from
 * AppHolder.services when no context is passed in. Each method stands alone. Shared state is a
 * cached version code plus two Calendar instances that daysBetween reuses. Most failures are
 * caught and turned into a fallback value such as an empty string, null, zero or false rather than
 * thrown.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

public final class HashUtils {
   private static final AtomicLong counter = new AtomicLong(1L);

   /**
    * Hashes the string's bytes using the decoded algorithm and charset, then renders each digest
    * byte through the decoded format string. Any failure, such as an unknown algorithm or charset,
    * gives an empty string. A null value also gives an empty string, because the
    * NullPointerException from getBytes is caught.
    */
   public static String hash(String value) {
      StringBuilder builder = new StringBuilder();
      String algorithm = StringDecoder.decode("");
      MessageDigest digest;
      try {
         digest = MessageDigest.getInstance(algorithm);
      } catch (Exception ex) {
         return "";
      }

      String charsetName = StringDecoder.decode("");
      byte[] hashed;
      try {
         byte[] bytes = value.getBytes(charsetName);
         digest.update(bytes, 0, bytes.length);
         hashed = digest.digest();
      } catch (Exception ex) {
         return "";
      }

      for (byte b : hashed) {
         String format = StringDecoder.decode("");
         try {
            builder.append(String.format(format, b));
         } catch (Exception ex) {
            return "";
         }
      }

      // Locale.US keeps the lowercasing independent of the device locale.
      return builder.toString().toLowerCase(Locale.US);
   }

   /**
    * True when any bit of flag is set in value, e.g. 6 and 2 gives true, 4 and 3 gives false.
    */
   public static boolean hasFlag(int value, int flag) {
      return (value & flag) != 0;
   }

   public static final HashUtils instance = new HashUtils();

   private static final Handler mainHandler = new Handler(Looper.getMainLooper());

   private HashUtils() {
   }

   public int dpToPx(Context context, float dp) {
      Resources r = context.getResources();
      // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75 is
      // 27.5, plus 0.5 gives 28.
      return (int) (dp * r.getDisplayMetrics().density + 0.5f);
   }

   // Reads an asset line by line into one string; line breaks are not kept
   public String readAssetText(String path) {
      InputStreamReader inputStreamReader = null;
      BufferedReader bufferedReader = null;
      try {
         Resources resources = AppHolder.services.getContext().getResources();
         // The path is relative to the assets root. Any failure, including a missing asset,
         // returns null after the stack trace is printed.
         inputStreamReader = new InputStreamReader(resources.getAssets().open(path));
         bufferedReader = new BufferedReader(inputStreamReader);
         StringBuilder stringBuilder = new StringBuilder();
         TextStreamsKt.forEachLine(bufferedReader, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String line) {
               stringBuilder.append(line);
               return Unit.INSTANCE;
            }
         });
         return stringBuilder.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
         // Each reader is closed in its own try, so an IOException from one still lets the other
         // close.
         if (null != inputStreamReader) {
            try {
               inputStreamReader.close();
            } catch (IOException e2) {
               e2.printStackTrace();
            }
         }
         if (null != bufferedReader) {
            try {
               bufferedReader.close();
            } catch (IOException e3) {
               e3.printStackTrace();
            }
         }
      }
   }

   public boolean assetExists(String path) {
      AssetManager localAssetManager = AppHolder.services.getContext().getAssets();
      try {
         // Only the top level of the assets folder is listed, so a path inside a subfolder never
         // matches. The argument is trimmed before comparing, and a listing failure gives false.
         String[] listFiles = localAssetManager.list("");
         if (listFiles != null) {
            for (String file : listFiles) {
               if (file.equals(path.trim())) {
                  return true;
               }
            }
         }
         return false;
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
   }

   public String getAppIdentity(Context context) {
      return AppIdentity.getIdentity(context);
   }

   public String formatDate(String format, long time) {
      // Uses the default locale and time zone; an invalid pattern throws IllegalArgumentException
      // to the caller.
      return new SimpleDateFormat(format).format(new Date(time));
   }

   // Hex digest left-padded with zeros to 32 characters; returns the input unchanged if hashing fails
   public String digestHex(String originalText) {
      String result;
      try {
         MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
         messageDigest.update(originalText.getBytes(Charsets.UTF_8));
         // Signum 1 keeps the digest positive, but toString(16) drops leading zero digits, which
         // the padding below restores. For example, a digest whose hex starts with "0f" comes out
         // 31 characters long and gets one zero in front.
         result = new BigInteger(1, messageDigest.digest()).toString(16);
      } catch (Exception e1) {
         e1.printStackTrace();
         return originalText;
      }
      try {
         if (result.length() < 32) {
            StringBuilder buffer = new StringBuilder(result);
            int redStart = 32 - result.length();
            for (int index = 0; index < redStart; index++) {
               // The int 0 is inserted as the character '0'.
               buffer.insert(0, 0);
            }
            result = buffer.toString();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }

   public boolean isSystemApp(Context context) {
      // Bit 1 is ApplicationInfo.FLAG_SYSTEM and bit 2 below is FLAG_DEBUGGABLE.
      return (context.getApplicationInfo().flags & 1) > 0;
   }

   public boolean isDebuggable(Context context) {
      return (context.getApplicationInfo().flags & 2) != 0;
   }

   /**
    * getVersionName looks up this decoded package rather than the context's own package.
    */
   private static String packageName = StringDecoder.decode("");

   public String getVersionName(Context context) {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo localPackageInfo = null;
      try {
         localPackageInfo = packageManager.getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      String versionName = "";
      // A package that is not found leaves localPackageInfo null, which gives the empty string.
      return localPackageInfo != null ? localPackageInfo.versionName : versionName;
   }

   /**
    * -1 means the code has not been read yet; a failed lookup leaves it at -1, so the next call
    * tries again.
    */
   private static int cachedVersionCode = -1;

   public int getVersionCode(Context context) {
      try {
         if (cachedVersionCode == -1) {
            // Uses the argument's PackageManager but the package name of AppHolder's context.
            cachedVersionCode = context.getPackageManager().getPackageInfo(AppHolder.services.getContext().getPackageName(), 0).versionCode;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return cachedVersionCode;
   }

   public int getScreenWidth(Context context) {
      WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
      // Without a WindowManager, the width comes from the resources' display metrics instead.
      if (windowManager == null) {
         return context.getResources().getDisplayMetrics().widthPixels;
      }
      Display display = windowManager.getDefaultDisplay();
      if (display == null) {
         // No default display gives 0.
         return 0;
      }
      DisplayMetrics displayMetrics = new DisplayMetrics();
      // getRealMetrics exists from API 17. Older versions invoke a method reflectively on a
      // decoded class name, and any reflection failure yields 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         display.getRealMetrics(displayMetrics);
      } else {
         try {
            Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), new Class[]{DisplayMetrics.class}).invoke(display, new Object[]{displayMetrics});
         } catch (Exception e) {
            e.printStackTrace();
            return 0;
         }
      }
      return displayMetrics.widthPixels;
   }

   public int getScreenHeight(Context context) {
      WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
      if (windowManager == null) {
         return context.getResources().getDisplayMetrics().heightPixels;
      }
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         display.getRealMetrics(displayMetrics);
      } else {
         try {
            Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), new Class[]{DisplayMetrics.class}).invoke(display, new Object[]{displayMetrics});
         } catch (Exception e) {
            e.printStackTrace();
            return 0;
         }
      }
      return displayMetrics.heightPixels;
   }

   public boolean isNetworkAvailable(Context context) {
      try {
         // Reports only that some active network exists; any exception gives false.
         ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
         if (cm == null) {
            return false;
         }
         return cm.getActiveNetworkInfo() != null;
      } catch (IllegalArgumentException e) {
         return false;
      } catch (Exception e) {
         return false;
      }
   }

   public boolean isWifiConnected() {
      Application application = AppHolder.services.getContext();
      try {
         ConnectivityManager cm = (ConnectivityManager) application.getSystemService(StringDecoder.decode(""));
         if (cm == null) {
            return false;
         }
         NetworkInfo networkInfo = cm.getActiveNetworkInfo();
         // Type 1 is ConnectivityManager.TYPE_WIFI, so any other active network type returns
         // false.
         if (networkInfo == null || networkInfo.getType() != 1) {
            return false;
         }
         return true;
      } catch (IllegalArgumentException e) {
         return false;
      } catch (Exception e2) {
         return false;
      }
   }

   public String getNetworkOperator(Context context) {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
      // Gives the empty string when the telephony service is missing. Otherwise it returns the
      // operator code, which is the MCC followed by the MNC.
      return telephonyManager != null ? telephonyManager.getNetworkOperator() : "";
   }

   public String getProcessName(Context context, int pid) {
      ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
      // Walks the running processes for a matching pid. Returns null when the list is null or no
      // process matches.
      List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
      if (runningAppList != null) {
         for (ActivityManager.RunningAppProcessInfo procInfo : runningAppList) {
            if (procInfo.pid == pid) {
               return procInfo.processName;
            }
         }
      }
      return null;
   }

   public String getNetworkTypeName() {
      ConnectivityManager connectivityManager = null;
      try {
         // Exceptions from either lookup are swallowed, and a missing service or active network
         // gives null.
         connectivityManager = (ConnectivityManager) AppHolder.services.getContext().getSystemService(StringDecoder.decode(""));
      } catch (IllegalArgumentException e) {
      }
      if (connectivityManager == null) {
         return null;
      }
      NetworkInfo networkInfo = null;
      try {
         networkInfo = connectivityManager.getActiveNetworkInfo();
      } catch (Exception e2) {
      }
      if (networkInfo != null) {
         return networkInfo.getTypeName();
      }
      return null;
   }

   private static final Calendar startCalendar = Calendar.getInstance();

   private static final Calendar endCalendar = Calendar.getInstance();

   // Whole days between the two dates, each truncated to midnight
   public int daysBetween(long startDate, long endDate) {
      startCalendar.setTimeInMillis(startDate);
      // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so both times
      // move to local midnight.
      startCalendar.set(11, 0);
      startCalendar.set(12, 0);
      startCalendar.set(13, 0);
      startCalendar.set(14, 0);
      endCalendar.setTimeInMillis(endDate);
      endCalendar.set(11, 0);
      endCalendar.set(12, 0);
      endCalendar.set(13, 0);
      endCalendar.set(14, 0);
      long diff = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
      // Dividing by 86,400,000 ms per day and rounding absorbs a daylight-saving hour: 23 hours
      // between midnights is 0.958, which rounds to 1. An end before the start gives a negative
      // count.
      return Math.round(((float) diff) * 1.0f / 8.64E7f);
   }
}
