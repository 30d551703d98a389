/*
 * Callback that receives a finished CrashReport through its single method.
 */
package app.core;

public interface CrashReportListener {
    void onReport(CrashReport report);
}
