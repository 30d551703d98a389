/*
 * Writes sync state into SQLite through a DatabaseHelper, each non-private method running its
 * writes in one transaction. All of them share one frame: get a writable database, begin, do the
 * work, mark success, then in finally end the transaction and back the database up through
 * DeviceUtil. writeEntries turns DiffEntry states into row changes, applyChanges replays MapDiffer
 * ops, and insertKeys stores bare keys. Exceptions are reported and logged, never rethrown, so
 * callers get no sign that a batch failed.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

class DbSyncWriter {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Used only for the backup after each transaction.
     */
    private final Context context;
    private final DatabaseHelper helper;

    DbSyncWriter(Context context, DatabaseHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * Any exception, including one from a null map, skips setTransactionSuccessful, so the
     * transaction is ended unmarked; the backup in finally runs either way.
     */
    void save(HashMap<String, DiffEntry> data) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            writeEntries(db, data);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatsReporter.reportMessage(StringDecoder.decode(""), //$NON-NLS-1$
                    e.getMessage());
            PushLog.logException(e);
        } finally {
            DeviceUtil.endDbTransaction(db);
            DeviceUtil.backupDatabase(context,
                    StringDecoder.decode("")); //$NON-NLS-1$
        }
    }

    void commit(HashMap<String, DiffEntry> data) {
        save(data);
    }

    /**
     * Local entries and diff ops share one transaction, entries first, so a failure in either
     * leaves the whole batch unmarked.
     */
    void applyDiff(HashMap<String, DiffEntry> local, HashMap<String, DiffItem> diff) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            writeEntries(db, local);
            applyChanges(db, diff);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatsReporter.reportMessage(StringDecoder.decode(""), //$NON-NLS-1$
                    e.getMessage());
            PushLog.logException(e);
        } finally {
            DeviceUtil.endDbTransaction(db);
            DeviceUtil.backupDatabase(context,
                    StringDecoder.decode("")); //$NON-NLS-1$
        }
    }

    /**
     * The debug call reads deletedKeys outside the try, so a null list throws to the caller
     * instead of being logged. An empty list still opens a transaction and triggers a backup.
     */
    void deleteKeys(ArrayList<String> deletedKeys) {
        PushLog.debug(TAG,
                StringDecoder.decode(""), //$NON-NLS-1$
                deletedKeys.toString());
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            for (String key : deletedKeys) {
                db.delete(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        new String[]{key});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatsReporter.reportMessage(StringDecoder.decode(""), //$NON-NLS-1$
                    e.getMessage());
            PushLog.logException(e);
        } finally {
            DeviceUtil.endDbTransaction(db);
            DeviceUtil.backupDatabase(context,
                    StringDecoder.decode("")); //$NON-NLS-1$
        }
    }

    /**
     * Stores the given keys through insertKeys, then writes the local entries, both in one
     * transaction.
     */
    void deleteKeys(ArrayList<String> deletedKeys, HashMap<String, DiffEntry> local) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            insertKeys(db, deletedKeys);
            writeEntries(db, local);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatsReporter.reportMessage(StringDecoder.decode(""), //$NON-NLS-1$
                    e.getMessage());
            PushLog.logException(e);
        } finally {
            DeviceUtil.endDbTransaction(db);
            DeviceUtil.backupDatabase(context,
                    StringDecoder.decode("")); //$NON-NLS-1$
        }
    }

    /**
     * Works in two passes. The first deletes rows for every state 2 entry that has an item, so no
     * delete can undo an insert made later in the same call. The second handles states 1, 4 and 3
     * and ignores others. Entries without an item are skipped; a null DiffEntry throws, which
     * aborts the batch in the caller.
     */
    private void writeEntries(SQLiteDatabase db, HashMap<String, DiffEntry> entries) {
        for (String key : entries.keySet()) {
            DiffEntry entry = entries.get(key);
            if (entry.item != null && entry.state == 2) {
                db.delete(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        new String[]{key});
            }
        }

        for (String key : entries.keySet()) {
            DiffEntry entry = entries.get(key);
            SyncEntry item = entry.item;
            if (item == null) {
                continue;
            }
            PushLog.info(TAG,
                    StringDecoder.decode(""), //$NON-NLS-1$
                    key, entry.state);
            long now = System.currentTimeMillis();
            // state 1 inserts the entry, 4 rewrites its extras, 3 updates its type
            switch (entry.state) {
                case 1: {
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(""), key);
                    values.put(StringDecoder.decode(""), item.version);
                    values.put(StringDecoder.decode(""), SyncEntry.typeName(item.type));
                    values.put(StringDecoder.decode(""), item.value);
                    // Only types 2 and 3 get the current time on insert; other types leave that
                    // column out of the values.
                    if (item.type == 2
                            || item.type == 3) {
                        values.put(StringDecoder.decode(""), now);
                    }
                    db.insertWithOnConflict(StringDecoder.decode(""),
                            null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                    HashMap<String, String> extras = item.extras;
                    for (String k : extras.keySet()) {
                        ContentValues map = new ContentValues();
                        map.put(StringDecoder.decode(""), key);
                        map.put(StringDecoder.decode(""), k);
                        map.put(StringDecoder.decode(""), extras.get(k));
                        PushLog.debug(TAG,
                                StringDecoder.decode(""), //$NON-NLS-1$
                                key, k);
                        // Unlike the replacing insert above, insertOrThrow throws on any
                        // constraint conflict, and the caller's catch then leaves the whole batch
                        // unmarked.
                        db.insertOrThrow(StringDecoder.decode(""), null, map);
                    }
                    break;
                }
                case 4:
                    // Rows matching the key are deleted before one row per extra is inserted; with
                    // an empty extras map only the delete happens.
                    db.delete(StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            new String[]{key});
                    HashMap<String, String> extras = item.extras;
                    for (String k : extras.keySet()) {
                        ContentValues map = new ContentValues();
                        map.put(StringDecoder.decode(""), key);
                        map.put(StringDecoder.decode(""), k);
                        map.put(StringDecoder.decode(""), extras.get(k));
                        db.insertOrThrow(StringDecoder.decode(""), null, map);
                    }
                    break;
                // Only the type changes, plus the timestamp when the new type is 2, so type 3 is
                // not restamped here as it is on insert. The row is matched by item.key, not the
                // map key.
                case 3:
                    ContentValues cv = new ContentValues();
                    cv.put(StringDecoder.decode(""), SyncEntry.typeName(item.type));
                    if (item.type == 2) {
                        cv.put(StringDecoder.decode(""), now);
                    }
                    db.update(StringDecoder.decode(""),
                            cv,
                            StringDecoder.decode(""),
                            new String[]{item.key});
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ops 0 and 1 write the DiffItem's value with CONFLICT_REPLACE, op 2 deletes by key, other ops
     * do nothing. Because MapDiffer gives ops 0 and 1 the previous-side value and op 2 to keys
     * only in the current map, replaying its diff brings those keys back in line with the previous
     * map.
     */
    private void applyChanges(SQLiteDatabase db, HashMap<String, DiffItem> diff) {
        for (String k : diff.keySet()) {
            DiffItem v = diff.get(k);
            PushLog.debug(TAG,
                    StringDecoder.decode(""), //$NON-NLS-1$
                    k, v.op);
            // ops 0 and 1 store the value, op 2 removes the key
            switch (v.op) {
                case 0:
                case 1: {
                    ContentValues map = new ContentValues();
                    map.put(StringDecoder.decode(""), k);
                    map.put(StringDecoder.decode(""), v.value);
                    db.insertWithOnConflict(StringDecoder.decode(""),
                            null,
                            map, SQLiteDatabase.CONFLICT_REPLACE);
                    break;
                }
                case 2:
                    db.delete(StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            new String[]{k});
                    break;
            }
        }
    }

    /**
     * One row per key holding only the key; CONFLICT_REPLACE makes a conflicting row get replaced
     * instead of raising an error.
     */
    private void insertKeys(SQLiteDatabase db, ArrayList<String> keys) {
        for (String key : keys) {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), key);
            db.insertWithOnConflict(StringDecoder.decode(""),
                    null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
