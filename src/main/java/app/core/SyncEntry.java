/*
 * Describes one synced entry, with a numeric type, version, value, timestamp and string extras,
 * and maps type codes 1 to 5 to their stored names and back. DbSyncWriter stores its key, version,
 * value, extras and typeName's name for the type.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;

class SyncEntry {
    private static final String TAG = StringDecoder.decode(""); //$NON-NLS-1$

    /**
     * Codes outside 1 to 5, such as 0 or 6, give the empty string rather than throwing.
     */
    static String typeName(int type) {
        if (type == 1) {
            return StringDecoder.decode(""); //$NON-NLS-1$
        } else if (type == 2) {
            return StringDecoder.decode(""); //$NON-NLS-1$
        } else if (type == 3) {
            return StringDecoder.decode(""); //$NON-NLS-1$
        } else if (type == 4) {
            return StringDecoder.decode(""); //$NON-NLS-1$
        } else if (type == 5) {
            return StringDecoder.decode(""); //$NON-NLS-1$
        }
        return "";
    }

    /**
     * Checks the same five names in the same order as typeName; a name matching none of them
     * returns 0.
     */
    static int parseType(String typeName) {
        if (TextUtils.equals(typeName, StringDecoder.decode(""))) { //$NON-NLS-1$
            return 1;
        } else if (TextUtils.equals(typeName, StringDecoder.decode(""))) { //$NON-NLS-1$
            return 2;
        } else if (TextUtils.equals(typeName, StringDecoder.decode(""))) { //$NON-NLS-1$
            return 3;
        } else if (TextUtils.equals(typeName, StringDecoder.decode(""))) { //$NON-NLS-1$
            return 4;
        } else if (TextUtils.equals(typeName, StringDecoder.decode(""))) { //$NON-NLS-1$
            return 5;
        }
        return 0;
    }

    public String key;
    public int type;
    public int version;
    public String value;
    public long timestamp;
    /**
     * Initialised for both constructors, so it is non-null right after either one and DbSyncWriter
     * can loop over it without a check.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public SyncEntry() {
    }

    public SyncEntry(String key, int type, int version, String value, long timestamp) {
        this.key = key;
        this.type = type;
        this.version = version;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + key + "'" //$NON-NLS-1$
                + StringDecoder.decode("") + type //$NON-NLS-1$
                + StringDecoder.decode("") + version //$NON-NLS-1$
                + StringDecoder.decode("") + value + "'" //$NON-NLS-1$
                + StringDecoder.decode("") + timestamp //$NON-NLS-1$
                + StringDecoder.decode("") + extras //$NON-NLS-1$
                + "}";
    }
}
