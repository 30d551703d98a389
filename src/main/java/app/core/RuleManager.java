package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Diversion rules of the A/B-test config (behind PushManager3): the experiments flagged in
 * ABTestStore wait for their trigger name; a trigger the app reports moves the matching ones from
 * the flagged names to the active (joined) names.
 */
class RuleManager {
    private static final String TAG = "RuleManager";

    private SharedPreferences prefs;
    private final HashSet<String> flaggedNames = new HashSet<>();

    void load(Context context, String clientId, String appId, HashSet<String> flagged) {
        prefs = context.getApplicationContext().getSharedPreferences(ABTestStore.PREFS_NAME, Context.MODE_PRIVATE);
        flaggedNames.clear();
        if (flagged != null) {
            flaggedNames.addAll(flagged);
        }
        PushLog.debug(TAG, "load: client=[%s] app=[%s] flagged=%s", clientId, appId, flaggedNames.toString());
    }

    synchronized HashSet<String> collectMatching(ArrayList<String> tags) {
        HashSet<String> matched = new HashSet<>();
        if (prefs == null) {
            return matched;
        }
        HashSet<String> pending = new HashSet<>(prefs.getStringSet(ABTestStore.KEY_FLAGGED_NAMES, flaggedNames));
        for (String tag : tags) {
            if (pending.remove(tag)) {
                matched.add(tag);
            }
        }
        if (!matched.isEmpty()) {
            HashSet<String> active = new HashSet<>(prefs.getStringSet(ABTestStore.KEY_ACTIVE_NAMES, new HashSet<String>()));
            active.addAll(matched);
            prefs.edit()
                    .putStringSet(ABTestStore.KEY_FLAGGED_NAMES, pending)
                    .putStringSet(ABTestStore.KEY_ACTIVE_NAMES, active)
                    .apply();
            flaggedNames.clear();
            flaggedNames.addAll(pending);
        }
        return matched;
    }
}
