/*
 * Room-style data access for StepRecord rows. Two adapters, built once per instance over the given
 * RoomDatabase, bind a record's id, steps, label and timestamp to prepared statements whose SQL
 * text comes from StringDecoder. insert and update each run one adapter call inside their own
 * transaction. findById runs a pooled one-argument query and maps at most the first row back to a
 * StepRecord.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

public class StepRecordStoreImpl implements StepRecordStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<StepRecord> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<StepRecord> updateAdapter;

    public StepRecordStoreImpl(RoomDatabase db) {
        this.database = db;
        // The insert adapter binds positions 1 to 4 in the order id, steps, label, timestamp, so
        // the statement text has to list its placeholders in that order.
        this.insertAdapter = new EntityInsertionAdapter<StepRecord>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StepRecord entity) {
                // A null id is bound as SQL NULL, because passing it to bindLong would unbox it
                // and throw NullPointerException.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getSteps());
                // The label may also be null, so it is bound as NULL instead of going through
                // bindString.
                if (entity.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLabel());
                }
                statement.bindLong(4, entity.getTimestamp());
            }
        };
        // The update adapter binds the same four values, then binds the id again at position 5, so
        // the statement's last placeholder gets the same key as its first.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StepRecord>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StepRecord entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getSteps());
                if (entity.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLabel());
                }
                statement.bindLong(4, entity.getTimestamp());
                if (entity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getId());
                }
            }
        };
    }

    @Override
    public void insert(StepRecord progressState) {
        // setTransactionSuccessful runs only if the adapter call returns; if the call throws,
        // endTransaction in finally rolls the insert back and the exception still propagates.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(progressState);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(StepRecord progressState) {
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here, so an update that
            // matches no row is silent.
            this.updateAdapter.handle(progressState);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public StepRecord findById(String id) {
        StringDecoder.decode("");
        // The query is taken from Room's statement pool with room for one argument, which is why
        // it is released in finally.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        Cursor cursor = this.database.query(statement);
        try {
            // Each column index is looked up by name before any read, and getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks that column; the four indexes
            // feed id, steps, label and timestamp in that order.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            StepRecord record = null;
            // Only the first row is mapped; with no rows the method returns null, and any further
            // rows are ignored.
            if (cursor.moveToFirst()) {
                StepRecord progressState = new StepRecord();
                // isNull is checked for the id because getLong cannot return null; steps and
                // timestamp have no such check, while getString returns null for a NULL label.
                progressState.setId(cursor.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow)));
                progressState.setSteps(cursor.getInt(columnIndexOrThrow2));
                progressState.setLabel(cursor.getString(columnIndexOrThrow3));
                progressState.setTimestamp(cursor.getLong(columnIndexOrThrow4));
                record = progressState;
            }
            return record;
        } finally {
            // The cursor is closed and the statement goes back to the pool whether mapping
            // succeeds or throws.
            cursor.close();
            statement.release();
        }
    }
}
