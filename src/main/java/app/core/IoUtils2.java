/*
 * Holds two charsets resolved once from decoded names, plus helpers to close a resource quietly
 * and to empty a directory tree. Charset.forName runs at class load, so an unsupported name fails
 * there.
 */
package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class IoUtils2 {
   static final Charset primaryCharset;
   static final Charset secondaryCharset;

   static {
      primaryCharset = Charset.forName(StringDecoder.decode(""));
      secondaryCharset = Charset.forName(StringDecoder.decode(""));
   }

   static void closeSilently(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (RuntimeException e) {
            // Runtime exceptions from close still propagate; only checked exceptions are
            // swallowed.
            throw e;
         } catch (Exception e) {
         }
      }

   }

   /**
    * Deletes the directory's contents, emptying subdirectories before deleting them, but keeps the
    * directory itself. The first entry that cannot be listed or deleted aborts with an IOException
    * naming it.
    */
   static void deleteRecursively(File directory) throws IOException {
      File[] files = directory.listFiles();
      if (files == null) {
         throw new IOException(StringDecoder.decode("") + directory);
      }

      for (File file : files) {
         if (file.isDirectory()) {
            deleteRecursively(file);
         }

         if (!file.delete()) {
            throw new IOException(StringDecoder.decode("") + file);
         }
      }
   }
}
