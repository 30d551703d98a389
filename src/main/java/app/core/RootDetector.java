/*
 * Reports whether the device looks rooted by combining three checks: a marker inside Build.TAGS,
 * the existence of any file from a fixed path list, and whether a shell command prints any output.
 * isDeviceRooted runs them in that order and stops at the first positive, so the command runs only
 * when both file-free checks are negative. The singleton holds no state; the command check's only
 * side effect is a marker file in the app's files directory.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import kotlin.jvm.internal.Intrinsics;

public final class RootDetector {
   public static final RootDetector INSTANCE;

   static {
      RootDetector instance = new RootDetector();
      INSTANCE = instance;
   }

   private RootDetector() {
   }

   private final boolean canRunSuCommand(Context context) {
      // The marker file guards the command. If it already exists, the check returns false without
      // running anything. Otherwise it is created before exec and deleted afterwards, so a run
      // interrupted before cleanup leaves the file and later calls skip the command.
      File markerFile = new File(context.getFilesDir(), StringDecoder.decode(""));
      boolean exists = markerFile.exists();
      boolean rooted = false;
      if(exists) {
         rooted = false;
      } else {
         try {
            markerFile.createNewFile();
         } catch (IOException e) {
            return false;
         }

         Process process = null;

         try {
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode(""), StringDecoder.decode("")});
            Intrinsics.checkExpressionValueIsNotNull(process, StringDecoder.decode(""));
            InputStream inputStream = process.getInputStream();
            Reader reader = new InputStreamReader(inputStream);
            // Reading one line is enough: any output counts as rooted, while a failed exec or read
            // leaves rooted false.
            String line = new BufferedReader(reader).readLine();
            if(line != null) {
               rooted = true;
            }
         } catch (Throwable e) {
            ;
         }

         if(process != null) {
            try {
               process.destroy();
            } catch (Throwable e) {
               ;
            }
         }

         if(markerFile.exists()) {
            try {
               markerFile.delete();
            } catch (Throwable e) {
               ;
            }
         }
      }

      return rooted;
   }

   private final boolean hasSuPaths() {
      // Returns true as soon as one path exists, so the order only affects how many files are
      // probed.
      String[] paths = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
      int count = paths.length;

      for(int index = 0; index < count; ++index) {
         if((new File(paths[index])).exists()) {
            return true;
         }
      }

      return false;
   }

   private final boolean hasTestKeys() {
      // Returns true only when Build.TAGS is non-null and contains the marker string.
      boolean result = true;
      String tags = Build.TAGS;
      if(tags != null) {
         String marker = StringDecoder.decode("");
         if(tags.contains(marker)) {
            return result;
         }
      }

      result = false;
      return result;
   }

   public final boolean isDeviceRooted(Context context) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      boolean rooted;
      if(!this.hasTestKeys() && !this.hasSuPaths() && !this.canRunSuCommand(context)) {
         rooted = false;
      } else {
         rooted = true;
      }

      return rooted;
   }
}
