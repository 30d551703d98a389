package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The A/B-test config as the app reads it (behind PushManager3): the config values, the experiments
 * the device has joined (active names), those that wait for their diversion trigger (flagged names)
 * and the experiment mark (active key). Read again on refresh: values and experiments from the A/B
 * database the service side writes (LocalStore), the mark from SharedPreferences.
 */
class ABTestStore {
    static final String PREFS_NAME = "abtest_config";
    static final String KEY_ACTIVE_KEY = "active_key";
    static final String KEY_ACTIVE_NAMES = "active_names";
    static final String KEY_FLAGGED_NAMES = "flagged_names";

    private SharedPreferences prefs;
    private LocalStore localStore;
    private final HashMap<String, String> valueMap = new HashMap<>();
    private final HashSet<String> activeNames = new HashSet<>();
    private final HashSet<String> flaggedNames = new HashSet<>();
    private String activeKey = "";

    void init(Context context) {
        Context appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        localStore = new LocalStore(appContext, new DatabaseHelper(appContext));
        refresh();
    }

    synchronized void refresh() {
        if (prefs == null) {
            return;
        }
        valueMap.clear();
        valueMap.putAll(localStore.loadKeyValues());
        activeNames.clear();
        flaggedNames.clear();
        // joined experiments (types 2 and 3 carry a join time); type 1 waits for its trigger name (value)
        for (SyncEntry entry : localStore.loadRecords().values()) {
            if (entry.type == 2 || entry.type == 3) {
                activeNames.add(entry.key);
            } else if (entry.type == 1) {
                flaggedNames.add(entry.value);
            }
        }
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
