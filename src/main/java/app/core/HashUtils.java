package app.core;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class HashUtils {
   private static final AtomicLong counter = new AtomicLong(1L);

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

      return builder.toString().toLowerCase(Locale.US);
   }

   public static boolean hasFlag(int value, int flag) {
      return (value & flag) != 0;
   }
}
