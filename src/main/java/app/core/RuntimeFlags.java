/*
 * Process-wide static switches for logging, reporting and test mode, each false until its setter
 * runs; the private constructor keeps the class from being instantiated.
 */
package app.core;

/**
 * 运行期开关：日志、上报与测试模式。
 */
public final class RuntimeFlags {

    private static boolean logEnabled;
    private static boolean reportEnabled;
    private static boolean testMode;

    private RuntimeFlags() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
