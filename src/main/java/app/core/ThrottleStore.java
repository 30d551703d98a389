/*
 * Each record call deletes rows older than seven days and then inserts one row of key, type, name,
 * kind and time. Each check is a COUNT or MAX query over the same five columns. Null arguments are
 * stored and matched as empty strings, so null and the empty string name the same entry. Database
 * errors are printed and swallowed: a failed write records nothing, and a failed query reads as 0.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.TimeUnit;

/**
 * The ad SDK's frequency-cap store (AppState.throttleStore): it records, per ad position key
 * (slot mode and position), network type and network placement, the time of each impression,
 * each click and each failed load, and answers whether a network may load again:
 * at most frequency events in 24 hours and at least interval seconds since the last one, and no
 * load while count failures fell within the given window. A fill clears the failures.
 */
public final class ThrottleStore {

    /**
     * Values written to the kind column to keep impressions, clicks and failures apart within one
     * key, type and name.
     */
    private static final int KIND_IMPRESSION = 1;
    private static final int KIND_CLICK = 2;
    private static final int KIND_FAILURE = 3;
    /**
     * Rows older than this are deleted on each insert; the span is longer than the one-day
     * frequency window, so pruning never changes a frequency count.
     */
    private static final long KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final OpenHelper helper;

    public ThrottleStore(Context context) {
        this.helper = new OpenHelper(context);
    }

    public final void recordEvent(String key, String type, String name) {
        insert(key, type, name, KIND_IMPRESSION);
    }

    public final void recordSecondaryEvent(String key, String type, String name) {
        insert(key, type, name, KIND_CLICK);
    }

    /**
     * Bit value 4 of mask replaces the name with the empty name, which is the entry canProceed
     * checks; marker is not read.
     */
    public static final void recordEventWithDefaults(ThrottleStore store, String key, String type, String name, int mask, Object marker) {
        if ((mask & 4) != 0) {
            name = "";
        }
        store.recordEvent(key, type, name);
    }

    public static final void recordSecondaryEventWithDefaults(ThrottleStore store, String key, String type, String name, int mask, Object marker) {
        if ((mask & 4) != 0) {
            name = "";
        }
        store.recordSecondaryEvent(key, type, name);
    }

    /**
     * Counts only events recorded with an empty or null name.
     */
    public final boolean canProceed(String key, String type, int frequency, int interval) {
        return canProceedForKey(key, type, "", frequency, interval);
    }

    public final boolean canProceedForKey(String key, String type, String name, int frequency, int interval) {
        return isAllowed(key, type, name, KIND_IMPRESSION, frequency, interval);
    }

    public final boolean canProceedSecondary(String key, String type, int frequency, int interval) {
        return canProceedSecondaryForKey(key, type, "", frequency, interval);
    }

    public final boolean canProceedSecondaryForKey(String key, String type, String name, int frequency, int interval) {
        return isAllowed(key, type, name, KIND_CLICK, frequency, interval);
    }

    /**
     * True when at least count failed loads fell within the last windowMillis.
     */
    public final boolean hasEnoughRecent(String key, String type, String name, int count, long windowMillis) {
        // A count of zero or less never reports enough failures.
        if (count <= 0) {
            return false;
        }
        // A windowMillis of zero or less counts every stored failure, and pruning limits those to
        // seven days. Example: count 3, window 600000 ms, failures 1, 5 and 20 minutes ago; two
        // fall inside the window, so the result is false.
        long since = windowMillis > 0 ? System.currentTimeMillis() - windowMillis : 0L;
        return countSince(key, type, name, KIND_FAILURE, since) >= count;
    }

    public final void recordTimestamped(String key, String type, String name) {
        insert(key, type, name, KIND_FAILURE);
    }

    public final void clearEntries(String key, String type, String name) {
        try {
            // Removes only failure rows for this exact key, type and name; impression and click
            // rows stay, so frequency caps are not reset.
            helper.getWritableDatabase().delete(OpenHelper.TABLE, "key = ? AND type = ? AND name = ? AND kind = ?",
                    new String[]{value(key), value(type), value(name), String.valueOf(KIND_FAILURE)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAllowed(String key, String type, String name, int kind, int frequency, int interval) {
        long now = System.currentTimeMillis();
        // Example: with interval 30 and the last event 20 s ago, lastTime is now minus 20000,
        // which is later than now minus 30000, so the answer is false. With no rows, MAX yields
        // NULL and reads as 0, so this check passes.
        if (interval > 0 && lastTime(key, type, name, kind) > now - TimeUnit.SECONDS.toMillis(interval)) {
            return false;
        }
        // Example: frequency 5 with five events in the last 24 hours gives 5 < 5, which is false.
        // A frequency of zero or less turns the cap off.
        return frequency <= 0 || countSince(key, type, name, kind, now - TimeUnit.DAYS.toMillis(1)) < frequency;
    }

    private void insert(String key, String type, String name, int kind) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            long now = System.currentTimeMillis();
            // Old rows are pruned only here, on each record call, and not on reads.
            db.delete(OpenHelper.TABLE, "time < ?", new String[]{String.valueOf(now - KEEP_MILLIS)});
            ContentValues values = new ContentValues();
            values.put("key", value(key));
            values.put("type", value(type));
            values.put("name", value(name));
            values.put("kind", kind);
            values.put("time", now);
            db.insert(OpenHelper.TABLE, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int countSince(String key, String type, String name, int kind, long since) {
        // The long count is narrowed to int.
        return (int) queryLong("SELECT COUNT(*) FROM " + OpenHelper.TABLE
                + " WHERE key = ? AND type = ? AND name = ? AND kind = ? AND time >= ?", key, type, name, kind, since);
    }

    private long lastTime(String key, String type, String name, int kind) {
        // The time >= 0 filter lets MAX reuse the same argument list; every stored time passes it.
        return queryLong("SELECT MAX(time) FROM " + OpenHelper.TABLE
                + " WHERE key = ? AND type = ? AND name = ? AND kind = ? AND time >= ?", key, type, name, kind, 0L);
    }

    /**
     * All five arguments are bound as strings. SQLite applies the INTEGER affinity of the kind and
     * time columns to them, so those comparisons stay numeric. Any error is printed and reads as
     * 0.
     */
    private long queryLong(String sql, String key, String type, String name, int kind, long since) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(sql,
                    new String[]{value(key), value(type), value(name), String.valueOf(kind), String.valueOf(since)});
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String value(String text) {
        // Maps null to the empty string, because every column is NOT NULL and lookups have to
        // match how values were stored.
        return text != null ? text : "";
    }

    static final class OpenHelper extends SQLiteOpenHelper {
        static final String TABLE = "ad_events";

        OpenHelper(Context context) {
            // Database file ad_throttle.db at schema version 1.
            super(context, "ad_throttle.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (key TEXT NOT NULL, type TEXT NOT NULL, name TEXT NOT NULL,"
                    + " kind INTEGER NOT NULL, time INTEGER NOT NULL)");
            // The index follows the filter order, with equality on four columns and a range on
            // time, so the COUNT and MAX queries can use it.
            db.execSQL("CREATE INDEX " + TABLE + "_lookup ON " + TABLE + " (key, type, name, kind, time)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
