/*
 * Stream helpers: a close that reports failures instead of throwing, and a buffered copy loop.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception e) {
            String message = StringDecoder.decode("");
            ErrorReporter.report(message);
         }

      }
   }

   public static void copy(InputStream input, OutputStream output) throws IOException {
      if (input == null || output == null) {
         String message = StringDecoder.decode("");
         throw new IOException(message);
      } else {
         // Copies in 16 KB chunks until read returns -1. Neither stream is flushed or closed here,
         // and a null stream throws IOException before any read.
         byte[] buffer = new byte[16384];

         while (true) {
            int read = input.read(buffer);
            if (read == -1) {
               return;
            }

            output.write(buffer, 0, read);
         }
      }
   }
}
