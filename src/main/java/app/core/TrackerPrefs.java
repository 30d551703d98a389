/*
 * Gives typed access to one named SharedPreferences file, opened lazily through Tracker's context.
 * Getters return the caller's default, and putters do nothing, when no context is available or the
 * preferences call throws, so callers never see an exception. Writes use apply, so they reach
 * memory at once and disk later. The add methods read, sum and write back.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerPrefs {
    private final String name;
    /**
     * Cached after the first successful open; it stays null while Tracker has no context, so later
     * calls try again.
     */
    private SharedPreferences prefs;

    public TrackerPrefs(String name) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        this.name = name;
    }

    private final SharedPreferences getPrefs() {
        if (prefs == null) {
            try {
                Context context = Tracker.INSTANCE.getContext();
                // Returning before the assignment lets a call made once the context exists still
                // open the file.
                if (context == null) {
                    return null;
                }
                // Mode 0 is Context.MODE_PRIVATE.
                prefs = context.getSharedPreferences(name, 0);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return prefs;
    }

    /**
     * Uses a default of 0 when the mask has bit value 2 set; other bits and the last argument are
     * ignored.
     */
    public static long getLong$default(TrackerPrefs prefs3, String string2, long l2, int n2, Object object) {
        if ((n2 & 2) != 0) {
            l2 = 0L;
        }
        return prefs3.getLong(string2, l2);
    }

    public final long getLong(String string2, long deflt) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        long l2 = deflt;
        SharedPreferences sharedPreferences = this.getPrefs();
        if (sharedPreferences != null) {
            try {
                // A stored value of another type makes getLong throw a ClassCastException; the
                // catch then returns the default.
                l2 = sharedPreferences.getLong(string2, deflt);
            } catch (Exception exception) {
            }
        }
        return l2;
    }

    public final void putLong(String string2, long value) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        SharedPreferences sharedPreferences = this.getPrefs();
        if (sharedPreferences != null) {
            try {
                // apply queues the disk write, but a read right after already sees the new value
                // in memory.
                sharedPreferences.edit().putLong(string2, value).apply();
            } catch (Exception exception) {
            }
        }
    }

    public final void addLong(String string2, long value) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        // A missing key counts as 0, so the first add stores the value itself; for example, adding
        // 5 to an absent key stores 5.
        long l2 = TrackerPrefs.getLong$default(this, string2, 0L, 2, null);
        this.putLong(string2, l2 + value);
    }

    public static int getInt$default(TrackerPrefs prefs3, String string2, int n2, int n3, Object object) {
        if ((n3 & 2) != 0) {
            n2 = 0;
        }
        return prefs3.getInt(string2, n2);
    }

    public final int getInt(String string2, int n2) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        int n3 = n2;
        SharedPreferences sharedPreferences = this.getPrefs();
        if (sharedPreferences != null) {
            try {
                n3 = sharedPreferences.getInt(string2, n2);
            } catch (Exception exception) {
            }
        }
        return n3;
    }

    public final void putInt(String string2, int n2) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        SharedPreferences sharedPreferences = this.getPrefs();
        if (sharedPreferences != null) {
            try {
                sharedPreferences.edit().putInt(string2, n2).apply();
            } catch (Exception exception) {
            }
        }
    }

    public final void addInt(String string2, int n2) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        int n3 = TrackerPrefs.getInt$default(this, string2, 0, 2, null);
        // The int sum wraps on overflow: adding 1 to Integer.MAX_VALUE stores Integer.MIN_VALUE.
        this.putInt(string2, n3 + n2);
    }

    /**
     * Falls back as getInt does: with no context, or a stored value of another type, it returns
     * bl2.
     */
    public final boolean getBoolean(String string2, boolean bl2) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        boolean bl3 = bl2;
        SharedPreferences sharedPreferences = this.getPrefs();
        if (sharedPreferences != null) {
            try {
                bl3 = sharedPreferences.getBoolean(string2, bl2);
            } catch (Exception exception) {
            }
        }
        return bl3;
    }

    public final void putBoolean(String string2, boolean bl2) {
        Intrinsics.checkNotNullParameter(string2, StringDecoder.decode(""));
        SharedPreferences sharedPreferences = this.getPrefs();
        if (sharedPreferences != null) {
            try {
                sharedPreferences.edit().putBoolean(string2, bl2).apply();
            } catch (Exception exception) {
            }
        }
    }
}
