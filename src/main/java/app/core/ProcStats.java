/*
 * Reads a text file into a string and derives a CPU-time figure for a process number from it.
 * getProcessCpuTime builds a path around n, reads it with readFile, splits the text with a regular
 * expression, and sums two fields before scaling the sum with scaleTicks. A failure anywhere on
 * that path, or a file with too few fields, yields -1 rather than an exception. readFile itself
 * turns a missing file, a directory or an I/O error into an empty string.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

public final class ProcStats {
    public static final ProcStats INSTANCE = new ProcStats();

    private ProcStats() {
    }

    public static final long getProcessCpuTime(int n) {
        try {
            CharSequence sequence = (CharSequence)ProcStats.readFile(StringDecoder.decode("") + n + StringDecoder.decode(""));
            List<String> list = new Regex(StringDecoder.decode("")).split(sequence, 0);
            // keep entries up to the last non-empty one
            int count = 0;
            if (!list.isEmpty()) {
                // Walks backward from the end. After previous(), nextIndex is the index just
                // returned, so count becomes that index plus one. Example: [a, b, "", ""] gives
                // count 2, dropping the trailing empty strings a split can leave.
                ListIterator<String> iterator = list.listIterator(list.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        count = iterator.nextIndex() + 1;
                        break;
                    }
                }
            }
            // An empty list, or one holding only empty strings, leaves count at 0 and yields no
            // fields, so the length test below fails and -1 is returned.
            List list2 = count > 0 ? CollectionsKt.take((Iterable)list, count) : CollectionsKt.emptyList();
            Collection collection = (Collection)list2;
            if (collection == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            Object[] objects = collection.toArray(new String[0]);
            if (objects == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            String[] fields = (String[])objects;
            // At least 16 fields are required before indexes 13 and 14 are read. Example:
            // fields[13]="250" and fields[14]="50" give 300, which scaleTicks turns into 3000.
            if (fields.length > 15) {
                return ProcStats.INSTANCE.scaleTicks(Long.parseLong(fields[13]) + Long.parseLong(fields[14]));
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Reached on a short field list or on any Exception, such as parseLong throwing
        // NumberFormatException for a non-numeric field.
        return -1;
    }

    public static final String readFile(String string) {
        try {
            Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
            File file = new File(string);
            // Missing paths and directories return an empty string without opening anything.
            if (!file.exists() || file.isDirectory()) return "";
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            try {
                inputStream = (InputStream)new FileInputStream(file);
                inputStreamReader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader((Reader)inputStreamReader);
                StringBuilder builder = new StringBuilder();
                kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef<>();
                while (true) {
                    String line = bufferedReader.readLine();
                    holder.element = line;
                    if (line == null) {
                        break;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(line, StringDecoder.decode(""));
                    builder.append((String)holder.element);
                    // readLine strips line endings, so each line is re-terminated with a newline;
                    // a non-empty result therefore ends in one.
                    builder.append("\n");
                }
                string = builder.toString();
                Intrinsics.checkExpressionValueIsNotNull(string, StringDecoder.decode(""));
                return string;
            }
            catch (IOException iOException) {
                // An I/O error mid-read discards whatever was read so far.
                return "";
            }
            finally {
                // Each close is attempted separately and its IOException ignored, so one failed
                // close does not skip the others.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException iOException) {}
                }
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    }
                    catch (IOException iOException) {}
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    }
                    catch (IOException iOException) {}
                }
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final long scaleTicks(long l) {
        // Multiplies by 10; the example sum of 300 becomes 3000.
        return l * 10;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
