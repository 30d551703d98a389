/*
 * Hands out SharedPreferences by name and caches each one in a static map. A ProviderPreferences
 * is chosen when the fallback flag is set and the process name contains a decoded marker; in every
 * other case a PrefsWrapper is chosen. The time taken to obtain the preferences is logged when
 * GlobalFlag is enabled.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import kotlin.text.StringsKt;

public final class PreferenceProvider {

    public static final PreferenceProvider instance = new PreferenceProvider();

    /**
     * Keyed by name alone, so the first request for a name fixes which implementation every later
     * request gets, whatever its flag.
     */
    private static final HashMap<String, SharedPreferences> cache = new HashMap<>();
    /**
     * Null until first computed; after that the answer is reused for the rest of the process.
     */
    private static Boolean mainProcess;

    private PreferenceProvider() { }

    // -------------------------------------------------------------------------
    // Preference retrieval
    // -------------------------------------------------------------------------

    public static SharedPreferences getPreferences(Context ctx, String name) {
        // Always allows the provider-backed variant.
        return PreferenceProvider.instance.getPreferencesTimed(ctx, name, true);
    }

    public SharedPreferences getPreferencesTimed(Context ctx, String name, boolean retry) {
        // The timing includes cache hits, which return without creating anything.
        long t0 = System.currentTimeMillis();
        SharedPreferences result = createPreferences(ctx, name, retry);
        if (GlobalFlag.isEnabled()) {
            long elapsed = System.currentTimeMillis() - t0;
            Log.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + name + StringDecoder.decode("") + elapsed);
        }
        return result;
    }

    private SharedPreferences createPreferences(Context ctx, String name, boolean fallback) {
        if (cache.containsKey(name)) {
            SharedPreferences cached = cache.get(name);
            return cached;
        }

        SharedPreferences pref;
        // With fallback false the result is always a PrefsWrapper.
        if (fallback && isMainProcess(ctx)) {
            pref = new ProviderPreferences(ctx, name);
        } else {
            pref = new PrefsWrapper(ctx, name);
        }

        cache.put(name, pref);
        return pref;
    }

    private boolean isMainProcess(Context ctx) {
        if (mainProcess == null) {
            int pid = android.os.Process.myPid();
            String proc = findProcessName(ctx, pid);
            // A null or empty name gives false; otherwise the result is whether the decoded marker
            // occurs anywhere in the name.
            mainProcess = TextUtils.isEmpty(proc)
                    ? Boolean.FALSE
                    : StringsKt.indexOf((CharSequence) proc, StringDecoder.decode(""), 0,
                    false) >= 0;
        }

        if (GlobalFlag.isEnabled()) {
            Log.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + mainProcess);
        }

        return mainProcess;
    }

    /**
     * Returns null when the service or process list is unavailable, and "" when no entry has this
     * pid; isMainProcess treats both as false.
     */
    private String findProcessName(Context ctx, int pid) {
        ActivityManager manager = null;
        try {
            Object svc = ctx.getSystemService(StringDecoder.decode(""));
            manager = (ActivityManager) svc;
        } catch (Exception ignored) { }

        if (manager == null) return null;

        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try {
            processes = manager.getRunningAppProcesses();
        } catch (Exception ignored) { }

        if (processes == null) return null;

        for (ActivityManager.RunningAppProcessInfo ps : processes) {
            if (ps.pid == pid) return ps.processName;
        }
        return "";
    }
}
