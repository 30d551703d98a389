/*
 * Builds a crash description once, at construction, from a context, an optional thread and a
 * throwable. The constructor runs buildDetails, which writes device and package facts, then walks
 * the throwable and its causes into a stack text and a one-line cause summary. The results are
 * fixed in a Details object that the getters expose. Labelled lines are written by appendField as
 * a decoded label, a decoded separator and a value, each ending in a newline.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.Nullable;

public final class CrashReport {

    private final Context context;
    private final Throwable throwable;
    @Nullable
    private final Thread thread;
    private final Details details;

    public CrashReport(Context context, Thread thread, Throwable throwable) {
        this.context = context;
        this.thread = thread;
        this.throwable = throwable;
        // details is computed last because buildDetails reads context, thread and throwable, so
        // those fields must already be assigned.
        this.details = buildDetails();
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public final Thread getThread() {
        return this.thread;
    }

    public final Details getDetails() {
        return this.details;
    }

    public final String getCauseSummary() {
        return this.details.getCauseSummary();
    }

    private final boolean isDebuggable() {
        // Masks the application flags with the lowest bit, so the result is true only when that
        // bit is set.
        if ((this.context.getApplicationInfo().flags & 1) <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The report body is the device section, an empty line, then the stack text; the stack text is
     * also kept alone as stackTrace, and the summary comes from the separate logBuilder.
     */
    private final Details buildDetails() {
        StringBuilder builder = new StringBuilder();
        appendDeviceInfo(builder);
        StringBuilder logBuilder = new StringBuilder();
        StringBuilder stackBuilder = new StringBuilder();
        appendCauseChain(stackBuilder, logBuilder);
        String report = builder.append("\n").append(stackBuilder).toString();
        String causeSummary = logBuilder.toString();
        String stackTrace = stackBuilder.toString();
        return new Details(report, causeSummary, stackTrace);
    }

    private final void appendCauseChain(StringBuilder builder, StringBuilder logBuilder) {
        // Walks from the thrown exception through getCause(); afterwards lastCause holds the
        // deepest cause reached, or null if throwable was null.
        Throwable current = this.throwable;
        Throwable lastCause = null;
        while (current != null) {
            // The first entry is the thrown exception itself, the later ones are its causes.
            if (lastCause == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(current.getClass().getName());
                String message = current.getMessage();
                if (message == null) message = "";
                appendField(builder, sb.toString(), message);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(current.getClass().getName());
                String message = current.getMessage();
                if (message == null) message = "";
                appendField(builder, sb.toString(), message);
            }
            // Each frame is written on its own line under its exception's header, after a decoded
            // prefix.
            for (StackTraceElement st : current.getStackTrace()) {
                builder.append(StringDecoder.decode("") + st + "\n");
            }
            lastCause = current;
            current = current.getCause();
        }
        // The summary is built after the walk because it needs lastCause from it.
        try {
            Throwable th = this.throwable;
            if (th != null) {
                // With no cause, the summary is the class name plus, if there is a message, a
                // decoded separator and the message; for example IllegalStateException("x") gives
                // its class name, the separator, then x. lastCause is non-null here whenever
                // throwable is, since the loop ran at least once.
                if (th.getCause() == null || lastCause == null) {
                    logBuilder.append(this.throwable.getClass().getName());
                    if (this.throwable.getMessage() != null) {
                        logBuilder.append(StringDecoder.decode(""));
                        logBuilder.append(this.throwable.getMessage());
                    }
                } else {
                    // With a cause, only the deepest cause's class name follows a decoded prefix;
                    // a RuntimeException wrapping an IOException yields a summary naming
                    // IOException.
                    logBuilder.append(StringDecoder.decode(""));
                    logBuilder.append(lastCause.getClass().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void appendDeviceInfo(StringBuilder builder) {
        String manufacturer = Build.MANUFACTURER;
        appendField(builder, StringDecoder.decode(""), manufacturer);
        String model = Build.MODEL;
        appendField(builder, StringDecoder.decode(""), model);
        String osVersion = Build.VERSION.RELEASE;
        appendField(builder, StringDecoder.decode(""), osVersion);
        String cpuAbi = Build.CPU_ABI;
        appendField(builder, StringDecoder.decode(""), cpuAbi);
        String cpuAbi2 = Build.CPU_ABI2;
        appendField(builder, StringDecoder.decode(""), cpuAbi2);
        String packageName = this.context.getPackageName();
        appendField(builder, StringDecoder.decode(""), packageName);
        PackageInfo packageInfo = getPackageInfo2(packageName);
        // If package info could not be read, the version code field is still written, with an
        // empty value.
        Object versionCode = packageInfo != null ? Integer.valueOf(packageInfo.versionCode) : "";
        appendField(builder, StringDecoder.decode(""), versionCode);
        appendField(builder, StringDecoder.decode(""), Boolean.valueOf(isDebuggable()));
        // The thread line is written only when a thread was given, since thread is nullable.
        Thread thread = this.thread;
        if (thread != null) {
            String threadName = thread.getName();
            appendField(builder, StringDecoder.decode(""), threadName);
        }
    }

    /**
     * Returns null when the package manager throws, for example when the name is not found; the
     * error is printed, not rethrown.
     */
    private final PackageInfo getPackageInfo2(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * The value goes through StringBuilder.append(Object), so a null value is written as the text
     * null.
     */
    private final void appendField(StringBuilder builder, String label, Object value) {
        builder.append(label);
        builder.append(StringDecoder.decode(""));
        builder.append(value);
        builder.append("\n");
    }

    /**
     * Inner (non-static) holder for the three strings; getBody returns the full report, not just
     * the stack text.
     */
    public final class Details {

        private final String report;
        private final String causeSummary;
        private final String stackTrace;

        public Details(String report, String causeSummary, String stackTrace) {
            this.report = report;
            this.causeSummary = causeSummary;
            this.stackTrace = stackTrace;
        }

        public final String getStackTrace() { return this.stackTrace; }
        public final String getCauseSummary() { return this.causeSummary; }
        public final String getBody() { return this.report; }
    }
}
