/*
 * Level-filtered logging to the Android log with a bit-flag override. warn, info, debug and log
 * pass defaultFlags, while the WithFlags variants take the caller's flags. All of them end in
 * logWithThrowable, which drops a message below minLevel only when its flags share no bit with
 * defaultFlags. Lines that pass go to printLine, where a LogPrinter, if one is set, may consume
 * them before Log.println is used. All state is static and set once in the static block.
 */
package app.core;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class FlaggedLogger {
    private static int noFlags;
    private static int levelError = Log.ERROR;
    private static int levelWarn = Log.WARN;
    private static int levelInfo = Log.INFO;
    private static int levelDebug = Log.DEBUG;
    private static int levelVerbose = Log.VERBOSE;
    private static int minLevel;
    /**
     * Each flagBitN is 1 shifted left by N, from 1 for bit 0 up to 131072 for bit 17.
     */
    private static int flagBit0;
    private static int flagBit1;
    private static int flagBit2;
    private static int flagBit3;
    private static int flagBit4;
    private static int flagBit5;
    private static int flagBit6;
    private static int flagBit7;
    private static int flagBit8;
    private static int flagBit9;
    private static int flagBit10;
    private static int flagBit11;
    private static int flagBit12;
    private static int flagBit13;
    private static int flagBit14;
    private static int flagBit15;
    private static int flagBit16;
    private static int flagBit17;
    private static int allFlags;
    private static int defaultFlags;

    private static LogPrinter printer;

    public static final FlaggedLogger INSTANCE = new FlaggedLogger();

    static {
        // INFO by default, so without a matching flag, DEBUG (3) and VERBOSE (2) messages are
        // dropped while INFO (4), WARN (5) and ERROR (6) pass.
        minLevel = levelInfo;
        noFlags = 0;
        allFlags = -1;

        flagBit0 = 1;
        flagBit1 = 2;
        flagBit2 = 4;
        flagBit3 = 8;
        flagBit4 = 16;
        flagBit5 = 32;
        flagBit6 = 64;
        flagBit7 = 128;
        flagBit8 = 256;
        flagBit9 = 512;
        flagBit10 = 1024;
        flagBit11 = 2048;
        flagBit12 = 4096;
        flagBit13 = 8192;
        flagBit14 = 16384;
        flagBit15 = 32768;
        flagBit16 = 65536;
        flagBit17 = 131072;

        // allFlags is -1, with every bit set, so OR-ing in more bits leaves defaultFlags at -1.
        // Any nonzero flags value therefore overlaps it.
        defaultFlags = allFlags
                | flagBit12
                | flagBit3
                | flagBit4
                | flagBit15
        ;
    }

    private FlaggedLogger() {
    }

    public final void warnWithFlags(int flags, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        logWithThrowableDefaults(this, flags, levelWarn, tag, message, (Throwable) null, 16, (Object) null);
    }


    public final void warn(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        warnWithFlags(defaultFlags, tag, message);
    }


    public final void infoWithFlags(int flags, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        logWithThrowableDefaults(this, flags, levelInfo, tag, message, (Throwable) null, 16, (Object) null);
    }


    public final void info(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        infoWithFlags(defaultFlags, tag, message);
    }


    public final void debugWithFlags(int flags, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        logWithThrowableDefaults(this, flags, levelDebug, tag, message, (Throwable) null, 16, (Object) null);
    }


    public final void debug(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        debugWithFlags(defaultFlags, tag, message);
    }


    public static void logWithThrowableDefaults(FlaggedLogger logger, int flags, int level, String tag, String message, Throwable throwable, int mask, Object ignored) {
        // Bit 16 of mask replaces the throwable with null. All callers in this class pass 16, so
        // no stack trace is printed through this path.
        logger.logWithThrowable(flags, level, tag, message, (mask & 16) != 0 ? (Throwable) null : throwable);
    }


    public final void logWithThrowable(int flags, int level, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        // Skip messages below the minimum level unless their flags match the default set
        if (level < minLevel && (flags & defaultFlags) == noFlags) {
            return;
        } else {
            this.printLine(level, tag, message);
            if (throwable != null) {
                // The stack trace is printed as a second line with the same level and tag.
                String stackTrace = Log.getStackTraceString(throwable);
                Intrinsics.checkNotNull(stackTrace, StringDecoder.decode(""));
                this.printLine(level, tag, stackTrace);
                return;
            }
        }
    }

    public final void printLine(int level, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        if (printer != null) {
            LogPrinter currentPrinter = printer;
            if (currentPrinter == null) {
                Intrinsics.throwNpe();
            }

            // A printer that returns true has handled the line, and Log.println is skipped; false
            // falls through to the Android log.
            if (currentPrinter.handle(level, tag, message)) {
                return;
            }
        }

        Log.println(level, tag, message);
    }


    public final void log(int level, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        logWithThrowableDefaults(this, defaultFlags, level, tag, message, (Throwable) null, 16, (Object) null);
    }



    /**
     * Hook that sees each line before the Android log; returning true stops the default printing.
     */
    public interface LogPrinter {
        boolean handle(int level, String tag, String message);
    }
}
