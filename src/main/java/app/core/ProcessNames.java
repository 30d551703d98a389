/*
 * Finds the current process's name by scanning ActivityManager's running processes for the entry
 * whose pid equals Process.myPid(). The first such entry with a non-empty name decides the result.
 * If its name contains a search string, the result is the text starting one character past where
 * that string first occurs; otherwise it is a fixed decoded string. The method returns null when
 * the process list cannot be read or no entry qualifies.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProcessNames {
    public static final ProcessNames INSTANCE;

    static {
        INSTANCE = new ProcessNames();
    }

    private ProcessNames() {
    }

    public final String getProcessName(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // A null system service throws TypeCastException instead of returning null.
        Object object = context.getSystemService(StringDecoder.decode(""));
        if (object == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        ActivityManager activityManager = (ActivityManager) object;
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> list = null;
        // Any exception from getRunningAppProcesses is swallowed, which leaves list null, so the
        // method returns null.
        try {
            list = activityManager.getRunningAppProcesses();
        } catch (Exception exception) {
            // empty catch block
        }
        if (list == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> list2 = list;
        Iterator<ActivityManager.RunningAppProcessInfo> iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo2 = iterator2.next();
            // Skips entries for other processes and entries whose name is null or empty.
            if (runningAppProcessInfo2.pid != Process.myPid() || TextUtils.isEmpty((CharSequence) runningAppProcessInfo2.processName)) continue;
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo3 = runningAppProcessInfo2;
            String string2 = runningAppProcessInfo3.processName;
            Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(""));
            // The search starts at index 0 and is case-sensitive, since the ignoreCase argument is
            // false.
            int n2 = StringsKt.indexOf((CharSequence) string2, StringDecoder.decode(""), 0, false);
            if (n2 >= 0) {
                String string3 = runningAppProcessInfo3.processName;
                Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(""));
                // For example, with a 10-character name and n2 = 3, substring(4) returns the last
                // 6 characters: everything before the match is dropped, along with the match's
                // first character.
                int n3 = n2 + 1;
                if (string3 == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                }
                String string4 = string3.substring(n3);
                Intrinsics.checkNotNullExpressionValue(string4, StringDecoder.decode(""));
                return string4;
            }
            // When a pid matches but the search string is absent, this returns at once, so later
            // entries are never examined.
            return StringDecoder.decode("");
        }
        // Reached only when no entry has this process's pid and a non-empty name.
        return null;
    }
}
