/*
 * Turns uncaught crashes into analytics events. install registers a listener with the crash
 * handler, and that listener forwards each report through dispatchReport to sendReport on the
 * shared singleton. sendReport gathers app, device and crash fields into a map, trims the crash
 * body with truncateMessage, and logs one event under the two stored identifiers. All state is
 * static and set in the class initializer, and install reads AppHolder services, so those must be
 * available before it runs.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports uncaught exceptions as events through the event reporter.
 */
public final class CrashReporter2 {

    /**
     * Singleton built in the static initializer; the private constructor keeps this the only
     * instance.
     */
    public static final CrashReporter2 instance;
    /**
     * Byte limit for the crash body; bodies that encode to more bytes than this are cut by
     * truncateMessage.
     */
    private static int maxBodyBytes = 50 * 1024;  // 50 kb

    /**
     * First two arguments passed to logEvent for every crash report.
     */
    private static String reportUrl = StringDecoder.decode("");
    private static String reportKey = StringDecoder.decode("");

    static {
        CrashReporter2 crashReporter2 = new CrashReporter2();
        instance = crashReporter2;
        reportUrl = StringDecoder.decode("");
        reportKey = StringDecoder.decode("");
        maxBodyBytes = 51200;

    }

    private CrashReporter2() {
    }

    public final void install() {

        // The debug flag from AppHolder services is handed to the crash handler together with the
        // context and the listener.
        CrashHandler2.installer.install(AppHolder.services.getContext(), new CrashReportListener() {
            @Override
            public void onReport(CrashReport report) {
                Intrinsics.checkParameterIsNotNull(report, StringDecoder.decode(""));
                dispatchReport(instance, report);
            }
        }, AppHolder.services.isDebug());
    }

    private final void sendReport(CrashReport crashReport) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + crashReport.getDetails().getCauseSummary());
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + crashReport.getDetails().getBody());
        // Each entry below is keyed by a decoded constant; checkNotNullExpressionValue throws if a
        // platform value is null, which stops the report before any event is logged.
        Map params = new HashMap();

        String str = StringDecoder.decode("");
        String packageName = AppHolder.services.getContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, StringDecoder.decode(""));
        params.put(str, packageName);
        String str2 = StringDecoder.decode("");
        HashUtils hashUtils = HashUtils.instance;
        Context applicationContext = AppHolder.services.getContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
        params.put(str2, hashUtils.getVersionCode(applicationContext));
        String str3 = StringDecoder.decode("");
        String str4 = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str4, StringDecoder.decode(""));
        params.put(str3, str4);
        String str5 = StringDecoder.decode("");
        String str6 = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(str6, StringDecoder.decode(""));
        params.put(str5, str6);
        String str7 = StringDecoder.decode("");
        String str8 = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(str8, StringDecoder.decode(""));
        params.put(str7, str8);
        params.put(StringDecoder.decode(""), Integer.valueOf(Build.VERSION.SDK_INT));
        String str9 = StringDecoder.decode("");
        String str10 = Build.CPU_ABI;
        Intrinsics.checkNotNullExpressionValue(str10, StringDecoder.decode(""));
        params.put(str9, str10);
        String str11 = StringDecoder.decode("");
        String str12 = Build.CPU_ABI2;
        Intrinsics.checkNotNullExpressionValue(str12, StringDecoder.decode(""));
        params.put(str11, str12);
        params.put(StringDecoder.decode(""), HashUtils.instance.isDebuggable(AppHolder.services.getContext()));
        // Thread name and exception class are added only when present, so a report without a
        // thread or throwable is still sent.
        if (crashReport.getThread() != null) {
            String str13 = StringDecoder.decode("");
            String name = crashReport.getThread().getName();
            Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode(""));
            params.put(str13, name);
        }

        params.put(StringDecoder.decode(""), crashReport.getCauseSummary());
        Throwable th = crashReport.getThrowable();
        if (th != null) {
            String str14 = StringDecoder.decode("");
            String name2 = th.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name2, StringDecoder.decode(""));
            params.put(str14, name2);
        }

        // The body is the only field that gets trimmed; every other value goes into the map as it
        // is.
        params.put(StringDecoder.decode(""), truncateMessage(crashReport.getDetails().getBody()));
        // One event per crash, always under the same two identifiers.
        AppHolder.services.getEventTracker().logEvent(reportUrl, reportKey, params);
    }

    /*
    * Cuts the body down to roughly maxBodyBytes encoded bytes, reporting the original size when it does.
    */
    private final String truncateMessage(String body) {
        // The charset named here decides the byte count that is compared with maxBodyBytes.
        Charset forName = Charset.forName(StringDecoder.decode(""));
        Intrinsics.checkNotNullExpressionValue(forName, StringDecoder.decode(""));
        if (body != null) {
            byte[] bytes = body.getBytes(forName);
            Intrinsics.checkNotNullExpressionValue(bytes, StringDecoder.decode(""));
            // Bodies at or under the limit come back unchanged and log no extra event.
            if (bytes.length <= maxBodyBytes) {
                return body;
            }
            // Oversized bodies first log a separate event that carries the original byte length.
            Map params = new HashMap();
            String str2 = StringDecoder.decode("");
            int length = bytes.length;
            params.put(str2, Integer.valueOf(length));
            AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), params);
            // Characters per byte times the limit estimates how many characters fit; e.g. 100000
            // characters encoding to 200000 bytes give a ratio of 0.5, so 0.5 × 51200 = 25600
            // characters are kept.
            float length2 = ((float) (body.length() * 1)) / ((float) length);
            String tmp = body.substring(0, (int) (length2 * ((float) maxBodyBytes)));
            Intrinsics.checkNotNullExpressionValue(tmp, StringDecoder.decode(""));
            return tmp;
        }

        // A null body ends in TypeCastException rather than an empty result.
        throw new TypeCastException(StringDecoder.decode(""));
    }



    /**
     * Static bridge that the anonymous listener in install calls with the singleton.
     */
    public static final void dispatchReport(CrashReporter2 own, CrashReport crashReport) {
        own.sendReport(crashReport);
    }
}
