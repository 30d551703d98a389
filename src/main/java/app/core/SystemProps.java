/*
 * Answers questions about the current process from ActivityManager's list of running app
 * processes, matched by process id. Both methods look up the service by a decoded name. If the
 * context, the service or the process list is missing, they fall back to a default: false for
 * isMainProcess, a decoded default string for getProcessName.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemProps {

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }

        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        boolean isMain = false;

        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            // The main process is the one whose name equals the package name. A secondary process,
            // whose name is the package name plus a colon suffix, gives false.
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                isMain = true;
                break;
            }
        }
        return isMain;
    }

    public static String getProcessName(Context context) {
        if (context == null) {
            return StringDecoder.decode("");
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        if (activityManager == null) {
            return StringDecoder.decode("");
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return StringDecoder.decode("");
        }
        int myPid = android.os.Process.myPid();
        // Stays at the default if no listed process has this pid.
        String processName = StringDecoder.decode("");
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == myPid) {
                processName = processInfo.processName;
                break;
            }
        }
        return processName;
    }
}
