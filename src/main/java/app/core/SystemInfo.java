/*
 * Gathers device and process facts on Android: an identifier built from build fields, CPU usage
 * sampled from counter files, PSS memory, thread and task counts, and the current process name and
 * its suffix. getCpuUsage takes two samples of getTotalCpuTime and getProcessCpuTime around a
 * sleep and compares their deltas. getTotalCpuTime parses its counters into the shared static
 * cpuStat before summing them. getProcessSuffix and isMainProcess both start from getProcessName,
 * whose result is cached in a static field, and split that name with a decoded pattern. Every
 * split drops trailing empty tokens the same way before any token is used.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

/**
 * Singleton with a private constructor: getProcessName and getThreadCount are instance methods
 * reached through INSTANCE, and the other public methods are static.
 */
public final class SystemInfo {
    public static final SystemInfo INSTANCE;

    /**
     * Returned by getProcessSuffix when the name has no second token or that token is empty.
     */
    private static String defaultProcessSuffix;
    /**
     * Shared by every getTotalCpuTime call, which overwrites all seven counters before summing
     * them.
     */
    private static CpuStat cpuStat;
    /**
     * Stays null until getProcessSuffix computes it from a non-empty name; after that the cached
     * value is returned unchanged.
     */
    private static String processSuffix;
    /**
     * Stays empty until getProcessName finds an entry for the current pid; while it is empty, each
     * call repeats the lookup.
     */
    private static String processName;

    static {
        defaultProcessSuffix = StringDecoder.decode("");
        INSTANCE = new SystemInfo();
        cpuStat = new CpuStat();
        defaultProcessSuffix = StringDecoder.decode("");
        processName = "";
    }

    private SystemInfo() {
    }

    /**
     * Thread.getAllStackTraces snapshots the stack of every live thread in this VM, so the cost of
     * counting grows with the number of threads.
     */
    private final int countThreads() {
        Map stacks = Thread.getAllStackTraces();
        return stacks.size();
    }

    /**
     * Cleans host, manufacturer and model with one regex replacement each, then joins them with
     * the SDK level as manufacturer-model-sdk-host. For example, manufacturer "M", model "P1", SDK
     * 30 and host "h", with nothing replaced, give "m-p1-30-h".
     */
    public static final String getDeviceId() {
        String value = Build.HOST;
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        CharSequence chars = value;
        String pattern = StringDecoder.decode("");
        Regex regex = new Regex(pattern);
        String replacement = StringDecoder.decode("");
        String host = regex.replace(chars, replacement);
        value = Build.MANUFACTURER;
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        chars = value;
        pattern = StringDecoder.decode("");
        regex = new Regex(pattern);
        replacement = StringDecoder.decode("");
        String manufacturer = regex.replace(chars, replacement);
        value = Build.MODEL;
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        chars = value;
        pattern = StringDecoder.decode("");
        regex = new Regex(pattern);
        replacement = StringDecoder.decode("");
        String model = regex.replace(chars, replacement);
        StringBuilder builder = new StringBuilder();
        builder.append(manufacturer).append('-');
        builder.append(model).append('-');
        builder.append(Build.VERSION.SDK_INT).append('-');
        builder.append(host);
        String id = builder.toString();
        // Lower-casing with a fixed locale keeps the id the same whatever the device's default
        // locale is.
        Locale locale = Locale.ENGLISH;
        String localeMessage = StringDecoder.decode("");
        Intrinsics.checkNotNull(locale, localeMessage);
        if (id == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        } else {
            String lowerCase = id.toLowerCase(locale);
            Intrinsics.checkNotNull(lowerCase, StringDecoder.decode(""));
            return lowerCase;
        }
    }

    /**
     * Blocks the calling thread for 360 ms between two samples and returns 100 times the process
     * delta over the total delta. For example, a process delta of 9 over a total delta of 360
     * gives 2.5. Float division does not throw, so equal totals give NaN or infinity rather than
     * 0.
     */
    public static final float getCpuUsage() {
        try {
            // Get initial CPU times
            float totalTimeBefore = getTotalCpuTime();
            float processTimeBefore = getProcessCpuTime();

            // Do a small delay
            Thread.sleep(360);

            // Get CPU times again after delay
            float totalTimeAfter = getTotalCpuTime();
            float processTimeAfter = getProcessCpuTime();

            // Calculate CPU usage percentage
            float cpuUsage = 100 * (processTimeAfter - processTimeBefore) / (totalTimeAfter - totalTimeBefore);

            return cpuUsage;
        } catch (Exception e) {
            // Any failure in either sample, including an interrupted sleep or a token that will
            // not parse, yields 0.
            return 0;
        }
    }

    /**
     * Reads the first line of a file at a decoded path, splits it, and stores seven fields in
     * cpuStat.
     */
    public static final long getTotalCpuTime() {
        String[] tokens = (String[]) null;
        try {
            BufferedReader reader = new BufferedReader((Reader)(new InputStreamReader((InputStream)(new FileInputStream(StringDecoder.decode(""))))), 1000);
            String load = reader.readLine();
            reader.close();

            Intrinsics.checkNotNull(load, StringDecoder.decode(""));
            CharSequence loadChars = (CharSequence)load;
            // Splitting on a single space means a run of spaces yields empty tokens, so the field
            // indices below count every space.
            Regex regex = new Regex(" ");
            List<String> parts = regex.split(loadChars, 0);

            // Drop trailing empty tokens
            List<String> kept = null;
            // Walks backward to the last non-empty token and keeps everything up to it. For
            // example, ["a","b","",""] stops at "b", where nextIndex is 1, and take(2) keeps
            // ["a","b"].
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
            if (kept == null) {
                kept = CollectionsKt.emptyList();
            }

            tokens = kept.toArray(new String[0]);
        } catch (Exception ignored) {
        }

        // If the read above threw, tokens is still null here and a NullPointerException reaches
        // the caller. A line with fewer than nine tokens throws ArrayIndexOutOfBoundsException.
        cpuStat.setUser(Long.parseLong(tokens[2]));
        cpuStat.setNice(Long.parseLong(tokens[3]));
        cpuStat.setSystem(Long.parseLong(tokens[4]));
        cpuStat.setIdle(Long.parseLong(tokens[5]));
        cpuStat.setIowait(Long.parseLong(tokens[6]));
        cpuStat.setIrq(Long.parseLong(tokens[7]));
        cpuStat.setSoftirq(Long.parseLong(tokens[8]));

        // The sum includes the idle and iowait fields, not just the busy ones.
        long cpuTime = cpuStat.getTotal();

        return cpuTime;
    }

    /**
     * Sums four fields of the first line of a file for the current pid. getCpuUsage divides deltas
     * of this sum by deltas of getTotalCpuTime.
     */
    public static final long getProcessCpuTime() {
        String[] tokens = (String[]) null;
        try {
            int pid = android.os.Process.myPid();
            // The path is built from two decoded parts placed before and after the pid.
            BufferedReader reader = new BufferedReader((Reader)(new InputStreamReader((InputStream)(new FileInputStream(StringDecoder.decode("") + pid + StringDecoder.decode(""))))), 1000);
            String load = reader.readLine();
            reader.close();
            Intrinsics.checkNotNull(load, StringDecoder.decode(""));
            CharSequence loadChars = (CharSequence)load;
            Regex regex = new Regex(" ");
            List<String> parts = regex.split(loadChars, 0);

            // Drop trailing empty tokens
            List<String> kept = null;
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
            if (kept == null) {
                kept = CollectionsKt.emptyList();
            }

            tokens = kept.toArray(new String[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Needs at least 17 tokens; indices 13 to 16 are parsed and added.
        return Long.parseLong(tokens[13]) + Long.parseLong(tokens[14]) + Long.parseLong(tokens[15]) + Long.parseLong(tokens[16]);
    }

    public static final int getProcessPss(Context context, int pid) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));

        // A null service throws TypeCastException rather than returning 0.
        Object service = context.getSystemService(StringDecoder.decode(""));
        if (service == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        } else {
            ActivityManager activityManager = (ActivityManager)service;
            // The query uses a one-element pid array, so only index 0 is read. A null or empty
            // result gives 0, and getTotalPss reports kilobytes.
            Debug.MemoryInfo[] mi = activityManager.getProcessMemoryInfo(new int[]{pid});
            if (mi != null && mi.length != 0) {
                Debug.MemoryInfo info = mi[0];
                Intrinsics.checkNotNull(info, StringDecoder.decode(""));
                return info.getTotalPss();
            } else {
                return 0;
            }
        }
    }

    public final int getThreadCount(int pid) {
        // Thread counts come only from inside this VM, so any pid other than the current one gives
        // 0.
        return pid == android.os.Process.myPid() ? this.countThreads() : 0;
    }

    /**
     * Formats the pid into a directory path with a decoded format and returns how many entries
     * that directory holds.
     */
    public static final int getTaskCount(int pid) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = StringDecoder.decode("");
        Object[] args = new Object[]{pid};
        String path = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNull(path, StringDecoder.decode(""));
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] dirContents = file.list();
            // File.list returns null on an I/O error, which is reported as 0; a missing path or a
            // plain file also gives 0.
            return dirContents != null ? dirContents.length : 0;
        } else {
            return 0;
        }
    }

    /**
     * Finds the current pid among the running app processes and caches its name. Any exception
     * during the lookup is swallowed, and the cached value is returned.
     */
    public final String getProcessName(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        if (TextUtils.isEmpty((CharSequence)processName)) {
            int pid = android.os.Process.myPid();

            try {
                ActivityManager am = (ActivityManager)context.getSystemService(StringDecoder.decode(""));

                if (am != null) {
                    // The loop does not stop at the first match, so if several entries carry this
                    // pid the last one wins.
                    for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                        if (processInfo.pid == pid) {
                            String name = processInfo.processName;
                            Intrinsics.checkNotNull(name, StringDecoder.decode(""));
                            processName = name;
                        }
                    }
                }
            }
            catch (Exception ignored) {
            }
            return processName;
        } else {
            return processName;
        }
    }

    /**
     * Splits the process name with a decoded pattern and caches the second token, or
     * defaultProcessSuffix if there is none.
     */
    public static final String getProcessSuffix(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));

        if (processSuffix == null) {
            String currentName = INSTANCE.getProcessName(context);
            CharSequence nameChars = (CharSequence)currentName;
            if (TextUtils.isEmpty(nameChars)) {
                // Returning here without assigning processSuffix leaves it null, so a later call
                // made once the name is known still computes it.
                return "";
            }

            if (currentName == null) {
                Intrinsics.throwNpe();
            }
            String pattern = StringDecoder.decode("");
            Regex regex = new Regex(pattern);
            List<String> parts = regex.split(nameChars, 0);

            // Drop trailing empty tokens
            List<String> kept = null;
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
            if (kept == null) {
                kept = CollectionsKt.emptyList();
            }

            String[] tokens = kept.toArray(new String[0]);

            String suffix = "";
            if (tokens.length > 1) {
                // For example, tokens ["x","y","z"] give "y", and a single token ["x"] leaves
                // suffix empty.
                suffix = tokens[1];
            }
            // Once set, this value is returned by every later call, even if the process name
            // changes.
            processSuffix = TextUtils.isEmpty((CharSequence) suffix) ? defaultProcessSuffix : suffix;
        }

        return processSuffix;
    }

    public static final double nanosToMillis(long nanos) {
        return (double)nanos / (double)1000000;
    }

    /**
     * Treats the process as main when splitting its name yields exactly one token after trailing
     * empty tokens are dropped. An empty or unknown name gives false.
     */
    public static final boolean isMainProcess(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        String name = INSTANCE.getProcessName(context);
        CharSequence nameChars = (CharSequence)name;

        if (TextUtils.isEmpty(nameChars)) {
            return false;
        } else {
            Intrinsics.checkNotNull(name, StringDecoder.decode(""));
            String pattern = StringDecoder.decode("");
            Regex regex = new Regex(pattern);
            List<String> parts = regex.split(nameChars, 0);

            // Drop trailing empty tokens
            List<String> kept = null;
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
            if (kept == null) {
                kept = CollectionsKt.emptyList();
            }

            String[] tokens = kept.toArray(new String[0]);
            // For example, a name in which the pattern never matches splits into one token and
            // gives true. A name that ends with a match also gives true, because its trailing
            // empty token is dropped.
            return tokens.length == 1;
        }
    }

    /**
     * Multiplies in plain long arithmetic, so any millis above about 9.22e12 wraps around without
     * an error.
     */
    public static final long millisToNanos(long millis) {
        return millis * 1000000;
    }

    /**
     * Holds the seven counters parsed by getTotalCpuTime; each setter only stores its value.
     */
    public static final class CpuStat {
        private long user;
        private long nice;
        private long system;
        private long idle;
        private long iowait;
        private long irq;
        private long softirq;

        public final void setUser(long user) {
            this.user = user;
        }

        public final void setNice(long nice) {
            this.nice = nice;
        }

        public final void setSystem(long system) {
            this.system = system;
        }

        public final void setIdle(long idle) {
            this.idle = idle;
        }

        public final void setIowait(long iowait) {
            this.iowait = iowait;
        }

        public final void setIrq(long irq) {
            this.irq = irq;
        }

        public final void setSoftirq(long softirq) {
            this.softirq = softirq;
        }

        public final long getTotal() {
            // Adds all seven counters as plain longs, idle and iowait included.
            return this.user + this.nice + this.system + this.idle + this.iowait + this.irq + this.softirq;
        }
    }
}
