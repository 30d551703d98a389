/*
 * Compares two string maps and reports, key by key, how the previous map differs from the current
 * one, as DiffItems that DbSyncWriter can replay.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;

class MapDiffer {
    private static final String TAG = StringDecoder.decode(""); //$NON-NLS-1$
    private final HashMap<String, String> previous;
    private final HashMap<String, String> current;

    MapDiffer(HashMap<String, String> previous,
              HashMap<String, String> current) {
        this.previous = previous;
        this.current = current;
    }

    /**
     * A key only in previous gives op 0, a key only in current gives op 2, and a key in both with
     * unequal values gives op 1; equal values give nothing. Ops 0 and 1 carry the previous value,
     * op 2 the current one. Example: previous {a=1, b=2} and current {b=3, c=4} yield a op 0 value
     * 1, b op 1 value 2, c op 2 value 4.
     */
    HashMap<String, DiffItem> diff() {
        final HashMap<String, DiffItem> diffMap = new HashMap<>();
        PushLog.debug(TAG,
                StringDecoder.decode(""), //$NON-NLS-1$
                previous.toString());
        PushLog.debug(TAG,
                StringDecoder.decode(""), //$NON-NLS-1$
                current.toString());
        for (String key : previous.keySet()) {
            String v1 = previous.get(key);
            String v2 = current.get(key);
            if (v2 == null) {
                diffMap.put(key, new DiffItem(key, v1, 0));
            } else {
                if (!TextUtils.equals(v1, v2)) {
                    diffMap.put(key, new DiffItem(key, v1, 1));
                }
            }
        }
        for (String k : current.keySet()) {
            String v1 = previous.get(k);
            String v2 = current.get(k);
            if (v1 == null) {
                diffMap.put(k, new DiffItem(k, v2, 2));
            } else {
                if (!TextUtils.equals(v1, v2)) {
                    diffMap.put(k, new DiffItem(k, v1, 1));
                }
            }
        }
        return diffMap;
    }
}
