package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The A/B-test config as the app reads it (behind PushManager3): the config values, the experiments
 * the device has joined (active names), those that wait for their diversion trigger (flagged names)
 * and the experiment mark (active key). Kept in SharedPreferences; read again on refresh.
 */
class ABTestStore {
    static final String PREFS_NAME = "abtest_config";
    static final String VALUES_NAME = "abtest_values";
    static final String KEY_ACTIVE_KEY = "active_key";
    static final String KEY_ACTIVE_NAMES = "active_names";
    static final String KEY_FLAGGED_NAMES = "flagged_names";

    private SharedPreferences prefs;
    private SharedPreferences values;
    private final HashMap<String, String> valueMap = new HashMap<>();
    private final HashSet<String> activeNames = new HashSet<>();
    private final HashSet<String> flaggedNames = new HashSet<>();
    private String activeKey = "";

    void init(Context context) {
        Context appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        values = appContext.getSharedPreferences(VALUES_NAME, Context.MODE_PRIVATE);
        refresh();
    }

    synchronized void refresh() {
        if (prefs == null) {
            return;
        }
        valueMap.clear();
        for (Map.Entry<String, ?> entry : values.getAll().entrySet()) {
            if (entry.getValue() != null) {
                valueMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        activeNames.clear();
        activeNames.addAll(prefs.getStringSet(KEY_ACTIVE_NAMES, new HashSet<String>()));
        flaggedNames.clear();
        flaggedNames.addAll(prefs.getStringSet(KEY_FLAGGED_NAMES, new HashSet<String>()));
        activeKey = prefs.getString(KEY_ACTIVE_KEY, "");
    }

    synchronized boolean isActive(String name) {
        return activeNames.contains(name);
    }

    synchronized String getValue(String key, String defVal) {
        String value = valueMap.get(key);
        return value == null ? defVal : value;
    }

    synchronized String getActiveKey() {
        return activeKey;
    }

    synchronized ArrayList<String> getActiveNames() {
        return new ArrayList<>(activeNames);
    }

    synchronized HashSet<String> getFlaggedNames() {
        return new HashSet<>(flaggedNames);
    }
}
