/*
 * Reads persisted SDK state from the SQLite database of the given DatabaseHelper into in-memory
 * collections: a set of names, a key-value map, and records joined with their attribute rows. Each
 * loader opens a readable database and walks the cursor from the first row to the last. Any
 * exception is logged and swallowed, and the cursor is closed in finally, so a caller gets
 * whatever was read before a failure, possibly an empty collection. The first two loaders also
 * call DeviceUtil.backupDatabase after the read.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

class LocalStore {
    private static final String TAG = StringDecoder.decode("");

    private final Context context;
    private final DatabaseHelper dbHelper;

    LocalStore(Context context, DatabaseHelper dbHelper) {
        this.context = context;
        this.dbHelper = dbHelper;
    }

    /**
     * Collects the single name column of every row. Duplicates collapse because the values go into
     * a HashSet.
     */
    HashSet<String> loadNames() {
        HashSet<String> result = new HashSet<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            final String TABLE = StringDecoder.decode("");
            final String COL_NAME = StringDecoder.decode("");
            cursor = db.query(
                    TABLE,
                    new String[]{COL_NAME},
                    null, null, null, null, null);

            // moveToFirst returns false on an empty result, so the do-while body runs only when
            // there is at least one row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndex(COL_NAME));
                    result.add(name);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PushLog.logException(e);
        } finally {
            // The backup call sits in finally after the cursor is closed, so it runs whether or
            // not the query succeeded.
            DeviceUtil.closeCursor(cursor);
            DeviceUtil.backupDatabase(context, StringDecoder.decode(""));
        }
        return result;
    }

    /**
     * Builds a key-to-value map from a two-column table. Rows with a null or empty key are skipped
     * and null values are kept. When a key repeats, the value from the last row read wins.
     */
    HashMap<String, String> loadKeyValues() {
        HashMap<String, String> result = new HashMap<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            final String TABLE = StringDecoder.decode("");
            final String COL_KEY = StringDecoder.decode("");
            final String COL_VALUE = StringDecoder.decode("");
            cursor = db.query(
                    TABLE,
                    new String[]{COL_KEY, COL_VALUE},
                    null, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String key = cursor.getString(cursor.getColumnIndex(COL_KEY));
                    String value = cursor.getString(cursor.getColumnIndex(COL_VALUE));
                    if (!TextUtils.isEmpty(key)) {
                        result.put(key, value);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PushLog.logException(e);
        } finally {
            DeviceUtil.closeCursor(cursor);
            DeviceUtil.backupDatabase(context, StringDecoder.decode(""));
        }
        return result;
    }

    /**
     * Joins a record table with its attribute table on the record ID column and folds the flat
     * rows into one SyncEntry per record key. Each row's attribute pair is added to that entry's
     * extras. Rows are sorted by the attribute table's record ID, but grouping is done through the
     * key map, not by row order.
     */
    HashMap<String, SyncEntry> loadRecords() {
        HashMap<String, SyncEntry> records = new HashMap<>();
        Cursor cursor = null;
        try {
            String RECORD_TABLE = StringDecoder.decode("");
            String ATTR_TABLE = StringDecoder.decode("");
            String RECORD_ID_COL = StringDecoder.decode("");
            // The join clause is built by filling a format pattern with the record table, the
            // attribute table and the ID column passed twice.
            String joinTable = String.format(StringDecoder.decode(""), RECORD_TABLE, ATTR_TABLE, RECORD_ID_COL, RECORD_ID_COL);

            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(joinTable);

            final String RECORD_KEY = StringDecoder.decode("");
            final String RECORD_EVENT = StringDecoder.decode("");
            final String RECORD_TYPE = StringDecoder.decode("");
            final String RECORD_TIME = StringDecoder.decode("");
            final String RECORD_TOKEN = StringDecoder.decode("");
            final String ATTR_KEY = StringDecoder.decode("");
            final String ATTR_VALUE = StringDecoder.decode("");

            // The projection names each column qualified by its table through format, while the
            // cursor below looks columns up by their bare names.
            final String REC_KEY_COL = format(RECORD_TABLE, RECORD_KEY);
            final String REC_EVENT_COL = format(RECORD_TABLE, RECORD_EVENT);
            final String REC_TYPE_COL = format(RECORD_TABLE, RECORD_TYPE);
            final String REC_TIME_COL = format(RECORD_TABLE, RECORD_TIME);
            final String ATTR_KEY_COL = format(ATTR_TABLE, ATTR_KEY);
            final String ATTR_VALUE_COL = format(ATTR_TABLE, ATTR_VALUE);
            final String REC_TOKEN_COL = format(RECORD_TABLE, RECORD_TOKEN);

            cursor = builder.query(dbHelper.getReadableDatabase(), new String[]{
                            REC_KEY_COL,
                            REC_EVENT_COL,
                            REC_TYPE_COL,
                            REC_TIME_COL,
                            ATTR_KEY_COL,
                            ATTR_VALUE_COL,
                            REC_TOKEN_COL
                    }, null, null, null, null, format(ATTR_TABLE, RECORD_ID_COL)
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String key = cursor.getString(cursor.getColumnIndex(RECORD_KEY));
                    int action = cursor.getInt(cursor.getColumnIndex(RECORD_TYPE));
                    // The entry type defaults to SyncEntry.typeName(3) and is replaced by the
                    // row's event value only when that value is non-empty.
                    String type = SyncEntry.typeName(3);
                    String eventValue = cursor.getString(cursor.getColumnIndex(RECORD_EVENT));
                    if (!TextUtils.isEmpty(eventValue)) {
                        type = eventValue;
                    }
                    long timestamp = cursor.getLong(cursor.getColumnIndex(RECORD_TIME));
                    String attrKey = cursor.getString(cursor.getColumnIndex(ATTR_KEY));
                    String attrValue = cursor.getString(cursor.getColumnIndex(ATTR_VALUE));
                    String token = cursor.getString(cursor.getColumnIndex(RECORD_TOKEN));
                    // This lookup happens before the action check. For a key seen on an earlier
                    // row it returns the existing entry that this row adds its extra to.
                    SyncEntry entry = records.get(key);
                    PushLog.debug(TAG, StringDecoder.decode(""), key, type, attrKey);

                    // only actions 0..3 are accepted
                    if (action >= 0 && action <= 3) {
                        // Only the first accepted row for a key creates the entry, so its type,
                        // action, token and timestamp come from that row; later rows for that key
                        // add only extras. Example: rows (k, attr a=1) and (k, attr b=2) give one
                        // entry for k with extras {a=1, b=2}.
                        if (!records.containsKey(key)) {
                            int entryType = SyncEntry.parseType(type);
                            entry = new SyncEntry(key, entryType, action, token, timestamp);
                            records.put(key, entry);
                        }
                        // A row with an empty attribute key still creates or keeps its entry but
                        // adds nothing to extras.
                        if (!TextUtils.isEmpty(attrKey)) {
                            entry.extras.put(attrKey, attrValue);
                        }
                    } else {
                        // A row whose action is outside 0 to 3 is logged and dropped; it neither
                        // creates an entry nor adds an extra.
                        PushLog.warn(TAG, StringDecoder.decode(""), action);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PushLog.logException(e);
        } finally {
            // Unlike the other two loaders, this one runs no backup after the read.
            DeviceUtil.closeCursor(cursor);
        }
        return records;
    }

    /**
     * Builds a table-qualified column reference by filling a shared format pattern with the table
     * and column names.
     */
    private static String format(String table, String column) {
        return String.format(StringDecoder.decode(""), table, column);
    }
}
