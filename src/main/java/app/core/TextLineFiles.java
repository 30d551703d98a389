/*
 * Reads a text file into a list of its lines and writes a list back one line at a time, using the
 * platform default charset through FileReader and FileWriter. Both methods swallow every error.
 */
package app.core;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

class TextLineFiles {
   public static List<String> readLines(File file) {
      BufferedReader reader = null;
      List<String> lines;
      try {
         reader = new BufferedReader(new FileReader(file));
         lines = new ArrayList<>();
         while (true) {
            String line = reader.readLine();
            // readLine strips the line terminator and returns null at end of file.
            if (line == null) {
               break;
            }
            lines.add(line);
         }
      } catch (Throwable e) {
         // Any failure, including a missing file, returns null and drops the lines read so far.
         closeQuietly(reader);
         return null;
      }

      closeQuietly(reader);
      return lines;
   }

   private static void closeQuietly(Closeable closeable) {
      if (null != closeable) {
         try {
            closeable.close();
         } catch (Throwable e) {
         }
      }

   }

   public static void writeLines(File file, List<String> lines) {
      FileWriter writer = null;
      try {
         try {
            // FileWriter creates or truncates the file; if it cannot be opened, the method returns
            // without writing.
            writer = new FileWriter(file);
         } catch (Throwable e) {
            return;
         }

         try {
            // A null list or a failed write is swallowed, which leaves the file truncated or
            // partly written; for example, lines a and b give the text a, line feed, b, line feed.
            for (String line : lines) {
               writer.write(line);
               // line feed
               writer.write(10);
            }
         } catch (Throwable e) {
         }
      } finally {
         closeQuietly(writer);
      }
   }
}
