package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Syncs the remote configs of the enabled slots (ConfigFetcher) in the background, on the hourly
 * config alarm or at once when a slot has no on/off flag yet, and reads the slots' on/off list of
 * a config response.
 */
public final class SlotConfigSync {
    public static final SlotConfigSync INSTANCE = new SlotConfigSync();

    private SlotConfigSync() {
    }

    public final void sync() {
        AdSdkUtils.INSTANCE.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ConfigFetcher fetcher = AppState.configStore;
                if (fetcher == null) {
                    return;
                }
                for (Integer id : AppState.Companion.getInstance().getEnabledIds()) {
                    try {
                        fetcher.fetchConfig(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void syncNow() {
        sync();
    }

    /**
     * Splits the list's slot ids into those switched on and those switched off, and keeps each
     * slot's flag (3 on, 2 off) in the store when one is given.
     */
    public final void parseResults(JSONArray array, PreferenceStore store, List enabledIds, List disabledIds) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            int id = item.optInt(StringDecoder.decode(""), 0);
            if (id <= 0) {
                continue;
            }
            boolean on = item.optBoolean(StringDecoder.decode(""), false);
            if (on) {
                enabledIds.add(id);
            } else {
                disabledIds.add(id);
            }
            if (store != null) {
                store.writeFlagAt(id, on ? 3 : 2);
            }
        }
    }
}
