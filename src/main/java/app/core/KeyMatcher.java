/*
 * Moves sync entries whose value equals a given key out of state 1 and collects the entries it
 * changed. The entries map is shared with the caller, so matchKeys mutates those entries in place,
 * and the caller sees the new types as well as the returned diff.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class KeyMatcher {
    private static final String TAG = StringDecoder.decode("");

    private final HashMap<String, SyncEntry> entries;
    private final HashSet<String> knownKeys;

    KeyMatcher(HashMap<String, SyncEntry> entries, HashSet<String> keys) {
        this.entries = entries;
        this.knownKeys = keys;
    }

    /**
     * Every key is checked against every entry. A changed entry leaves type 1, so later keys
     * cannot change it again, and each id appears at most once in the result, paired with a
     * DiffEntry of 3.
     */
    HashMap<String, DiffEntry> matchKeys(ArrayList<String> keys) {
        HashMap<String, DiffEntry> diff = new HashMap<>();
        PushLog.debug(TAG, StringDecoder.decode(""),
                      entries.toString());
        for (String key : keys) {
            for (String uniqueId : entries.keySet()) {
                SyncEntry entry = entries.get(uniqueId);
                boolean modified = false;
                // Only entries in state 1 whose value matches the key change state
                if (entry.type == 1) {
                    if (TextUtils.equals(entry.value, key)) {
                        // Version 0 goes to type 2. Version 1 goes to type 4 if the key is in
                        // knownKeys, or to type 2 otherwise. Any other version stays at type 1 and
                        // is not reported.
                        if (entry.version == 0) {
                            entry.type = 2;
                            modified = true;
                        } else if (entry.version == 1) {
                            if (knownKeys.contains(key)) {
                                entry.type = 4;
                            } else {
                                entry.type = 2;
                            }
                            modified = true;
                        }
                    }
                }
                if (modified) {
                    diff.put(uniqueId, new DiffEntry(entry, 3));
                }
            }
        }
        return diff;
    }
}
