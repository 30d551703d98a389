/*
 * Scores a device on eight independent checks, reports the raw findings, and returns whether too
 * many checks failed. isCompromised replaces the shared static riskFlags map, then consults each
 * private helper in turn: a value looked up in a key/value file, the text of a second file, two
 * integer extras read from sticky broadcasts, how many of ten fixed paths exist, two system
 * properties, and the output of a command piped into a started process. Each check writes 1 or 0
 * under its own key and adds one to a score on failure. detectEmulator then writes Build fields
 * and its own 0/1 result into the same map, and a copy of the map is passed to the tracker's
 * sender. The helpers that write to riskFlags depend on isCompromised having created the map
 * first.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Scanner;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class IntegrityChecker {
   /**
    * Replaced with an empty map at the start of every isCompromised call, so flags from an earlier
    * call never carry over. detectEmulator writes to it too and reaches the throwNpe guard if it
    * runs before any isCompromised call.
    */
   private static Map<String, Object> riskFlags;
   /**
    * Event name passed to trackFiltered with the flag snapshot; the static block assigns it both
    * before and after INSTANCE is created.
    */
   private static String reportKey;
   public static final IntegrityChecker INSTANCE;
   private static final String logTag;
   /**
    * Ten fixed paths tested by countRootPaths; if at least one exists, isCompromised adds a single
    * point, however many match.
    */
   private static final String[] rootPaths;

   static {
      reportKey = StringDecoder.decode("");
      INSTANCE = new IntegrityChecker();
      logTag = IntegrityChecker.class.getSimpleName();
      reportKey = StringDecoder.decode("");
      rootPaths = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
   }

   private IntegrityChecker() {
   }

   /**
    * Returns true only when the score exceeds 2, and only the eight checks below add to it. The
    * emulator result is stored in the map but never counted. For example, failures in the
    * file-content, first-property and shell checks give 3 and return true; with only two of them
    * the score is 2 and the result is false.
    */
   public final boolean isCompromised(Context context) {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
      int riskScore = 0;
      riskFlags = (Map)(new HashMap());
      String fingerprintSignature = getCachedValue();
      Map<String, Object> flags;
      if (fingerprintSignature != null) {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         // The looked-up value is recorded only when the key was found, so its key is absent from
         // the map rather than null.
         flags.put(StringDecoder.decode(""), fingerprintSignature);
      }

      CharSequence signature = (CharSequence)fingerprintSignature;
      // Both substring tests are case-sensitive because ignoreCase is false. A missing value
      // (null) counts as a pass and stores 0.
      if (fingerprintSignature != null && (StringsKt.contains(signature, (CharSequence)StringDecoder.decode(""), false) || StringsKt.contains(signature, (CharSequence)StringDecoder.decode(""), false))) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode(""));
         }

         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
         ++riskScore;
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      // readFileContent returns "" when the file cannot be opened, so none of the substrings match
      // and this check passes with 0. An IOException on the first line read is not caught here and
      // ends the whole call.
      String fileContent = readFileContent();
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      flags.put(StringDecoder.decode(""), fileContent);
      CharSequence content = (CharSequence)fileContent;
      // A match on any one of three case-sensitive substrings fails the check; the whole file text
      // is logged with the result.
      if (StringsKt.contains(content, (CharSequence)StringDecoder.decode(""), false) || StringsKt.contains(content, (CharSequence)StringDecoder.decode(""), false) || StringsKt.contains(content, (CharSequence)StringDecoder.decode(""), false)) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode("") + fileContent);
         }

         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
         ++riskScore;
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      // getBatteryLevel returns null when the context is null, the registration throws, no sticky
      // intent exists, or the extra is 0 or missing. TextUtils.isEmpty treats null like "", so
      // each of these cases adds a point.
      String batteryLevel = getBatteryLevel(context);
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      CharSequence value;
      if (batteryLevel != null) {
         value = (CharSequence)batteryLevel;
      } else {
         value = (CharSequence)"";
      }

      // Null is stored as "" so this key always maps to a String.
      flags.put(StringDecoder.decode(""), value.toString());
      if (TextUtils.isEmpty((CharSequence)batteryLevel)) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode("") + batteryLevel);
         }

         ++riskScore;
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      // Same rule as the level check: a missing intent or an extra of 0 or below gives null, and
      // the check fails.
      String batteryStatus = getBatteryStatus(context);
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      if (batteryStatus != null) {
         value = (CharSequence)batteryStatus;
      } else {
         value = (CharSequence)"";
      }

      flags.put(StringDecoder.decode(""), value.toString());
      if (TextUtils.isEmpty((CharSequence)batteryStatus)) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode("") + batteryStatus);
         }

         ++riskScore;
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      // Any existing path fails this check once; the count itself is only logged, not stored.
      int rootChecks = countRootPaths();
      if (rootChecks > 0) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode("") + rootChecks);
         }

         ++riskScore;
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      // getSystemProperty swallows every reflection error and returns null, so an unreachable
      // property scores the same as an empty one.
      String firstProperty = getSystemProperty(StringDecoder.decode(""));
      if (TextUtils.isEmpty((CharSequence)firstProperty)) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode(""));
         }

         ++riskScore;
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      String secondProperty = getSystemProperty(StringDecoder.decode(""));
      CharSequence propertyText = (CharSequence)secondProperty;
      boolean propertyEmpty = TextUtils.isEmpty(propertyText);
      // The non-short-circuit | evaluates both sides, but the null test on the left still guards
      // contains. An empty property, or one containing the marker, fails the check.
      if ((secondProperty != null && StringsKt.contains(propertyText, (CharSequence)StringDecoder.decode(""), false)) | propertyEmpty) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode(""));
         }

         ++riskScore;
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
      } else {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      }

      // Here the sense is reversed: non-empty output passes. Null, which runShellCommand returns
      // on any exception, and empty output both add a point.
      String shellOutput = runShellCommand(StringDecoder.decode(""));
      if (shellOutput != null && shellOutput.length() != 0) {
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 0);
      } else {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            logger.log(tag, StringDecoder.decode(""));
         }

         ++riskScore;
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         flags.put(StringDecoder.decode(""), 1);
      }

      if (Logger9.INSTANCE.isEnabled()) {
         Logger9 logger = Logger9.INSTANCE;
         String tag = logTag;
         Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
         logger.log(tag, StringDecoder.decode("") + riskScore);
      }

      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      // The final score is stored before detectEmulator runs, so the emulator result cannot change
      // it.
      flags.put(StringDecoder.decode(""), riskScore);
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      // detectEmulator also writes four Build fields into riskFlags as a side effect, alongside
      // the boxed 0/1 stored here.
      flags.put(StringDecoder.decode(""), detectEmulator());
      Tracker5 sender = Tracker.INSTANCE.getSender();
      if (sender != null) {
         String eventKey = reportKey;
         Map snapshot = riskFlags;
         if (snapshot == null) {
            Intrinsics.throwNpe();
         }

         // A shallow HashMap copy is sent, so later writes to riskFlags, or its replacement on the
         // next call, do not change the map the sender received. Nothing is sent when there is no
         // sender.
         sender.trackFiltered(eventKey, (Map)(new HashMap(snapshot)));
      }

      if (Logger9.INSTANCE.isEnabled()) {
         Logger9 logger = Logger9.INSTANCE;
         String tag = logTag;
         Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
         flags = riskFlags;
         if (flags == null) {
            Intrinsics.throwNpe();
         }

         logger.log(tag, flags.toString());
      }

      // more than two failed checks mark the device as compromised
      boolean compromised = false;
      if (riskScore > 2) {
         compromised = true;
      }

      return compromised;
   }

   /**
    * Returns 1 as soon as any test in the chain matches: the fingerprint contains either of two
    * markers, the model one of three, the manufacturer one, the brand and the device both contain
    * their markers, or the product equals a fixed value. The Build fields are recorded in
    * riskFlags whichever way the tests go.
    */
   private final int detectEmulator() {
      // stays 1 unless none of the build values match
      int emulator = 1;
      String value = Build.FINGERPRINT;
      Intrinsics.checkNotNull(value, StringDecoder.decode(""));
      if (!StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
         value = Build.FINGERPRINT;
         Intrinsics.checkNotNull(value, StringDecoder.decode(""));
         if (!StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
            value = Build.MODEL;
            Intrinsics.checkNotNull(value, StringDecoder.decode(""));
            if (!StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
               value = Build.MODEL;
               Intrinsics.checkNotNull(value, StringDecoder.decode(""));
               if (!StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
                  value = Build.MODEL;
                  Intrinsics.checkNotNull(value, StringDecoder.decode(""));
                  if (!StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
                     value = Build.MANUFACTURER;
                     Intrinsics.checkNotNull(value, StringDecoder.decode(""));
                     if (!StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
                        value = Build.BRAND;
                        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
                        // A brand match alone is not enough; it only counts when Build.DEVICE also
                        // contains its marker.
                        boolean brandAndDevice = false;
                        if (StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false)) {
                           value = Build.DEVICE;
                           Intrinsics.checkNotNull(value, StringDecoder.decode(""));
                           brandAndDevice = StringsKt.contains((CharSequence)value, (CharSequence)StringDecoder.decode(""), false);
                        }

                        // Unlike the other tests, the product is compared by exact equality, not
                        // by substring.
                        if (!brandAndDevice && !Intrinsics.areEqual((Object)StringDecoder.decode(""), (Object)Build.PRODUCT)) {
                           emulator = 0;
                        }
                     }
                  }
               }
            }
         }
      }

      // Written after the tests and for both results, so the report always carries these four
      // Build values, even when the result is 0.
      Map<String, Object> flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      String key = StringDecoder.decode("");
      value = Build.FINGERPRINT;
      Intrinsics.checkNotNull(value, StringDecoder.decode(""));
      flags.put(key, value);
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      key = StringDecoder.decode("");
      value = Build.MODEL;
      Intrinsics.checkNotNull(value, StringDecoder.decode(""));
      flags.put(key, value);
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      key = StringDecoder.decode("");
      value = Build.MANUFACTURER;
      Intrinsics.checkNotNull(value, StringDecoder.decode(""));
      flags.put(key, value);
      flags = riskFlags;
      if (flags == null) {
         Intrinsics.throwNpe();
      }

      key = StringDecoder.decode("");
      value = Build.BRAND;
      Intrinsics.checkNotNull(value, StringDecoder.decode(""));
      flags.put(key, value);
      return emulator;
   }

   /**
    * Re-parses the whole file on every call. The result is null when the key is absent or the file
    * could not be read, because loadProperties then returns an empty or partial map.
    */
   private final String getCachedValue() {
      Map<String, String> properties = loadProperties();
      return (String)properties.get(StringDecoder.decode(""));
   }

   private final int countRootPaths() {
      HashMap results = new HashMap();
      int found = 0;
      String[] paths = rootPaths;
      int count = paths.length;

      for(int index = 0; index < count; ++index) {
         String path = paths[index];
         File file = new File(path);
         results.put(path, file.exists());
         if (file.exists()) {
            ++found;
            if (Logger9.INSTANCE.isEnabled()) {
               Logger9 logger = Logger9.INSTANCE;
               String tag = logTag;
               Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
               logger.log(tag, StringDecoder.decode("") + path);
            }
         }
      }

      return found;
   }

   /**
    * Builds a map from lines of the form key, separator, value, where the separator is a regex.
    * Later lines with the same key overwrite earlier ones. Any exception, such as a missing file,
    * stops parsing but keeps the entries already read, and is logged only as a stack trace.
    */
   private final Map<String, String> loadProperties() {
      HashMap<String, String> map = new HashMap<>();

      try {
         Scanner scanner = new Scanner(new File(StringDecoder.decode("")));

         while(scanner.hasNextLine()) {
            String nextLine = scanner.nextLine();
            Intrinsics.checkNotNull(nextLine, StringDecoder.decode(""));
            CharSequence line = (CharSequence)nextLine;
            String regex = StringDecoder.decode("");
            List<String> rawData = new Regex(regex).split(line, 0);

            // trailing empty parts are dropped
            boolean nonEmptyFound = false;
            int keptCount = 0;
            if (!rawData.isEmpty()) {
               // Walks backwards to the last non-empty part. For ["a","b","",""], previous()
               // returns "b" at index 1, after which nextIndex() is 1, so keptCount becomes 2 and
               // the kept list is ["a","b"].
               ListIterator<String> iterator = rawData.listIterator(rawData.size());
               while(iterator.hasPrevious()) {
                  if (((String)iterator.previous()).length() != 0) {
                     nonEmptyFound = true;
                     keptCount = iterator.nextIndex() + 1;
                     break;
                  }
               }
            }

            List data;
            if (nonEmptyFound) {
               data = CollectionsKt.take((Iterable)rawData, keptCount);
            } else {
               data = CollectionsKt.emptyList();
            }

            Collection fields = (Collection)data;
            if (fields == null) {
               throw new TypeCastException(StringDecoder.decode(""));
            }

            Object[] fieldArray = fields.toArray(new String[0]);
            if (fieldArray == null) {
               throw new TypeCastException(StringDecoder.decode(""));
            }

            String[] pairs = (String[])fieldArray;
            // Lines that yield a single field are skipped; fields after the second are ignored.
            if (pairs.length > 1) {
               // both parts are trimmed of characters up to ' '
               CharSequence keyText = (CharSequence)pairs[0];
               int keyEnd = keyText.length() - 1;
               int keyStart = 0;
               boolean keyStartFound = false;
               while(keyStart <= keyEnd) {
                  // Characters at or below ' ' count as blank, as in String.trim. For "  k " this
                  // gives keyStart 2 and keyEnd 2, so the key is "k". An all-blank key ends with
                  // keyStart one past keyEnd, and subSequence yields "".
                  boolean blank = keyText.charAt(!keyStartFound ? keyStart : keyEnd) <= ' ';
                  if (!keyStartFound) {
                     if (!blank) {
                        keyStartFound = true;
                     } else {
                        ++keyStart;
                     }
                  } else {
                     if (!blank) {
                        break;
                     }

                     --keyEnd;
                  }
               }

               String trimmedKey = keyText.subSequence(keyStart, keyEnd + 1).toString();
               CharSequence valueText = (CharSequence)pairs[1];
               int valueEnd = valueText.length() - 1;
               int valueStart = 0;
               boolean valueStartFound = false;
               while(valueStart <= valueEnd) {
                  boolean blank = valueText.charAt(!valueStartFound ? valueStart : valueEnd) <= ' ';
                  if (!valueStartFound) {
                     if (!blank) {
                        valueStartFound = true;
                     } else {
                        ++valueStart;
                     }
                  } else {
                     if (!blank) {
                        break;
                     }

                     --valueEnd;
                  }
               }

               // Only a key is required; a value that trims to nothing is stored as "".
               map.put(trimmedKey, valueText.subSequence(valueStart, valueEnd + 1).toString());
            }
         }
      } catch (Exception e) {
         if (Logger9.INSTANCE.isEnabled()) {
            Logger9 logger = Logger9.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            String trace = Arrays.toString(e.getStackTrace());
            Intrinsics.checkNotNull(trace, StringDecoder.decode(""));
            logger.log(tag, trace);
         }
      }

      return map;
   }

   /**
    * Looks up a static method taking one String by reflection and calls it with a null receiver. A
    * missing class or method, an invocation error, or a non-String result (the cast throws) all
    * end in null.
    */
   private final String getSystemProperty(String key) {
      String result = null;

      try {
         Object invoke = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), String.class).invoke(null, key);
         if (invoke != null) {
            result = (String)invoke;
         }
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Starts the fixed executable, writes the command and a newline to its standard input, waits
    * for it to exit, then reads its standard output. Any exception gives null; the finally block
    * closes both streams and destroys the process either way.
    */
   private final String runShellCommand(String command) {
      String result = null;
      BufferedOutputStream outStream = null;
      BufferedInputStream inStream = null;
      Process process = null;

      try {
         try {
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            if (process == null) {
               Intrinsics.throwNpe();
            }

            outStream = new BufferedOutputStream(process.getOutputStream());
            inStream = new BufferedInputStream(process.getInputStream());
            // the command is written to the started process's input
            String cmd = command + "\n";
            Charset charset = Charsets.UTF_8;
            if (cmd == null) {
               throw new TypeCastException(StringDecoder.decode(""));
            }

            byte[] bytes = cmd.getBytes(charset);
            Intrinsics.checkNotNull(bytes, StringDecoder.decode(""));
            outStream.write(bytes);
            outStream.flush();
            // Closing the input signals end of input, so a process that reads until end of input
            // can exit and waitFor can return.
            outStream.close();
            process.waitFor();
            result = this.readStream(inStream);
         } finally {
            try {
               // These closes also cover paths where an exception was thrown before the streams
               // were closed above.
               if (outStream != null) {
                  outStream.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }

            try {
               if (inStream != null) {
                  inStream.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }

            if (process != null) {
               process.destroy();
            }

         }
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * A null stream gives "". Reading stops after the first read that does not fill the 512-byte
    * buffer. For example, 700 bytes delivered as 512 then 188 take two reads, and exactly 512
    * bytes take a second read that returns -1. An exception keeps whatever was appended before it.
    */
   private final String readStream(BufferedInputStream stream) {
      if (stream == null) {
         return "";
      } else {
         byte[] buffer = new byte[512];
         StringBuilder output = new StringBuilder();

         try {
            int bytesRead;
            do {
               bytesRead = stream.read(buffer);
               if (bytesRead > 0) {
                  output.append(new String(buffer, 0, bytesRead, Charsets.UTF_8));
               }
            } while(bytesRead >= 512);
         } catch (Exception e) {
            e.printStackTrace();
         }

         String text = output.toString();
         Intrinsics.checkNotNull(text, StringDecoder.decode(""));
         return text;
      }
   }

   /**
    * Registering with a null receiver only returns the current sticky intent for the filter and
    * registers nothing. A level of 0 is treated like a missing extra (-1), so both yield null.
    */
   private final String getBatteryLevel(Context context) {
      if (context == null) {
         return null;
      } else {
         Intent batteryStatus;
         try {
            batteryStatus = context.registerReceiver(null, new IntentFilter(StringDecoder.decode("")));
         } catch (Exception e) {
            return null;
         }

         if (batteryStatus == null) {
            return null;
         } else {
            int level = batteryStatus.getIntExtra(StringDecoder.decode(""), -1);
            return level > 0 ? String.valueOf(level) : null;
         }
      }
   }

   /**
    * Same lookup as getBatteryLevel with a different filter and extra; only a status above 0 is
    * returned as text.
    */
   private final String getBatteryStatus(Context context) {
      if (context == null) {
         return null;
      } else {
         Intent batteryIntent;
         try {
            batteryIntent = context.registerReceiver(null, new IntentFilter(StringDecoder.decode("")));
         } catch (Exception e) {
            return null;
         }

         if (batteryIntent == null) {
            return null;
         } else {
            int status = batteryIntent.getIntExtra(StringDecoder.decode(""), -1);
            return status > 0 ? String.valueOf(status) : null;
         }
      }
   }

   /**
    * Returns "" when the file cannot be opened. Lines are joined with no separator, because
    * readLine drops line terminators: "a\nb" becomes "ab". An error on a later line stops reading
    * and keeps what was collected, and both readers are closed in the finally block.
    */
   private final String readFileContent() {
      InputStream fin;
      try {
         fin = (InputStream)(new FileInputStream(StringDecoder.decode("")));
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         return "";
      }

      BufferedReader buffer = new BufferedReader((Reader)(new InputStreamReader(fin)), 8192);
      StringBuilder fileBuilder = new StringBuilder();
      String line;
      try {
         line = buffer.readLine();
      } catch (IOException e) {
         // Thrown unchecked, so this IOException propagates out of isCompromised instead of being
         // recorded as a failed check.
         throw rethrow(e);
      }

      try {
         while(line != null) {
            fileBuilder.append(line);
            line = buffer.readLine();
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            buffer.close();
            fin.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }

      String content = fileBuilder.toString();
      Intrinsics.checkNotNull(content, StringDecoder.decode(""));
      return content;
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time and the original exception is thrown
      // unchanged. The RuntimeException return type lets callers write throw rethrow(e), which
      // marks that branch as ending.
      throw (T) thrown;
   }
}
