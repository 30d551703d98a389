/*
 * Reads and writes DailyStepRecord rows through Room's low-level API, taking every SQL text and
 * column name from StringDecoder. Writes go through an insertion adapter and an update adapter
 * built once in the constructor; their bind methods copy the entity's fields into positional
 * parameters, and each call is wrapped in its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, run it on the database and resolve column indexes by name. They then copy each
 * cursor row into a new DailyStepRecord through its setters, and close the cursor and release the
 * query in a finally block.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class StepDaoImpl implements StepDao {
    /**
     * Shared by every adapter and query in this class; it also supplies the beginTransaction,
     * setTransactionSuccessful and endTransaction calls that bracket each write.
     */
    private final RoomDatabase database;

    /**
     * Holds the insert statement; insert below hands it one entity at a time, and its bind method
     * fills the nine parameters before the statement executes.
     */
    private final EntityInsertionAdapter insertStatement;

    private final EntityDeletionOrUpdateAdapter deleteStatement;

    /**
     * Used by update; its statement takes ten parameters: the nine column values, then the id
     * again.
     */
    private final EntityDeletionOrUpdateAdapter updateStatement;

    private final SharedSQLiteStatement clearStatement;

    public StepDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertStatement = new EntityInsertionAdapter<DailyStepRecord>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            // Parameters are bound 1-based in a fixed order: id, record date, last record time,
            // total steps, calories, distance, active time, target step, week sort. This order
            // must match the placeholders in the decoded SQL, so adding or moving a column means
            // changing both.
            @Override
            public void bind(SupportSQLiteStatement statement, DailyStepRecord entity) {
                // The id is an object that may be null; binding NULL avoids unboxing it, which
                // would throw a NullPointerException.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // The record date gets the same NULL check; the remaining getters are bound
                // directly as numbers.
                if (entity.getRecordDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRecordDate());
                }
                statement.bindLong(3, entity.getLastRecordTime());
                statement.bindLong(4, entity.getTotalStep());
                // Calories and distance are written with bindDouble but read back with getFloat,
                // so stored values come back at float precision.
                statement.bindDouble(5, entity.getCalories());
                statement.bindDouble(6, entity.getDistance());
                statement.bindLong(7, entity.getActiveTime());
                statement.bindLong(8, entity.getTargetStep());
                statement.bindLong(9, entity.getWeekSort());
            }
        };
        this.deleteStatement = new EntityDeletionOrUpdateAdapter<DailyStepRecord>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyStepRecord entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateStatement = new EntityDeletionOrUpdateAdapter<DailyStepRecord>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyStepRecord entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getRecordDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRecordDate());
                }
                statement.bindLong(3, entity.getLastRecordTime());
                statement.bindLong(4, entity.getTotalStep());
                statement.bindDouble(5, entity.getCalories());
                statement.bindDouble(6, entity.getDistance());
                statement.bindLong(7, entity.getActiveTime());
                statement.bindLong(8, entity.getTargetStep());
                statement.bindLong(9, entity.getWeekSort());
                // Parameter 10 repeats the id after the nine column values; a null id is bound as
                // NULL here as well, just like parameter 1.
                if (entity.getId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getId());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = StringDecoder.decode("");
                return _query;
            }
        };
    }

    @Override
    public void insert(final DailyStepRecord entity) {
        // Each insert runs in its own transaction; if the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the insert back.
        database.beginTransaction();
        try {
            insertStatement.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(final DailyStepRecord entity) {
        // _total starts at 0 and receives the affected-row count from handle, so an update that
        // changes no rows returns 0 and the caller can tell nothing was written.
        int _total = 0;
        database.beginTransaction();
        try {
            final int _item;
            _item = updateStatement.handle(entity);
            _total +=_item;
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _total;
    }

    @Override
    public DailyStepRecord getByDate(final String date) {
        // The query takes one bound argument, the date, so acquire below reserves exactly one
        // argument slot from Room's query pool.
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date is bound as NULL rather than passed to bindString.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // The cursor returned here must always be closed; the finally block below does that on
        // every path.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column indexes are resolved by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of the
            // nine columns, and the finally block still closes the cursor and releases the query.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfRecordDate = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfLastRecordTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfTotalStep = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfActiveTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfTargetStep = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfWeekSort = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final DailyStepRecord _result;
            // Only the first row is mapped; any further rows returned for the same date are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new DailyStepRecord();
                final Long _tmpId;
                // The id column is checked with isNull, so a NULL id becomes a null Long instead
                // of whatever number getLong would produce.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpRecordDate;
                // The date is read with getString and no isNull check; a NULL column yields null,
                // matching the nullable binding on write.
                _tmpRecordDate = _cursor.getString(_cursorIndexOfRecordDate);
                _result.setRecordDate(_tmpRecordDate);
                final long _tmpLastRecordTime;
                // The remaining columns are read with no NULL checks, so a NULL in any of them
                // becomes the plain primitive the cursor getter returns.
                _tmpLastRecordTime = _cursor.getLong(_cursorIndexOfLastRecordTime);
                _result.setLastRecordTime(_tmpLastRecordTime);
                final int _tmpTotalStep;
                _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
                _result.setTotalStep(_tmpTotalStep);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                _result.setCalories(_tmpCalories);
                final float _tmpDistance;
                _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                _result.setDistance(_tmpDistance);
                final long _tmpActiveTime;
                _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
                _result.setActiveTime(_tmpActiveTime);
                final int _tmpTargetStep;
                _tmpTargetStep = _cursor.getInt(_cursorIndexOfTargetStep);
                _result.setTargetStep(_tmpTargetStep);
                final int _tmpWeekSort;
                _tmpWeekSort = _cursor.getInt(_cursorIndexOfWeekSort);
                _result.setWeekSort(_tmpWeekSort);
            } else {
                // No row means no record for that date, and null is returned; callers must handle
                // a missing day.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen on every path, including
            // exceptions thrown while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DailyStepRecord> getAll() {
        final String _sql = StringDecoder.decode("");
        // The query has no bound arguments, so it is acquired with zero argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfRecordDate = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfLastRecordTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfTotalStep = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfActiveTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfTargetStep = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            final int _cursorIndexOfWeekSort = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // The list is presized to the cursor's row count. With no rows it stays empty, and an
            // empty list, never null, is returned.
            final List<DailyStepRecord> _result = new ArrayList<DailyStepRecord>(_cursor.getCount());
            // moveToNext starts from the position before the first row, so the loop visits every
            // row once, in cursor order. Each row is mapped exactly as getByDate maps its single
            // row.
            while(_cursor.moveToNext()) {
                final DailyStepRecord _item;
                _item = new DailyStepRecord();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpRecordDate;
                _tmpRecordDate = _cursor.getString(_cursorIndexOfRecordDate);
                _item.setRecordDate(_tmpRecordDate);
                final long _tmpLastRecordTime;
                _tmpLastRecordTime = _cursor.getLong(_cursorIndexOfLastRecordTime);
                _item.setLastRecordTime(_tmpLastRecordTime);
                final int _tmpTotalStep;
                _tmpTotalStep = _cursor.getInt(_cursorIndexOfTotalStep);
                _item.setTotalStep(_tmpTotalStep);
                final float _tmpCalories;
                _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
                _item.setCalories(_tmpCalories);
                final float _tmpDistance;
                _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                _item.setDistance(_tmpDistance);
                final long _tmpActiveTime;
                _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
                _item.setActiveTime(_tmpActiveTime);
                final int _tmpTargetStep;
                _tmpTargetStep = _cursor.getInt(_cursorIndexOfTargetStep);
                _item.setTargetStep(_tmpTargetStep);
                final int _tmpWeekSort;
                _tmpWeekSort = _cursor.getInt(_cursorIndexOfWeekSort);
                _item.setWeekSort(_tmpWeekSort);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
