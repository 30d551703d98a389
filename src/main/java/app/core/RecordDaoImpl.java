/*
 * Room-backed implementation of ItemRepository that stores ExerciseStats rows. save inserts one
 * row in a transaction using a nine-slot binding. getLatest maps the first row of a query result.
 * observeAll returns an RxJava Flowable that re-runs the same kind of read whenever Room reports a
 * change to the watched table. SQL text, column names and the watched table name all come from
 * StringDecoder.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Flowable;

public class RecordDaoImpl implements ItemRepository {
    private final RoomDatabase database;
    /**
     * Typed without a generic parameter; the instance assigned in the constructor binds
     * ExerciseStats values.
     */
    private final EntityInsertionAdapter insertAdapter;

    public RecordDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new EntityInsertionAdapter<ExerciseStats>(appDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseStats value) {
                // Nine slots are bound in a fixed order, which must match the insert SQL's
                // columns. No field is null-checked; each one goes straight to bindLong.
                stmt.bindLong(1, value.dailyCount);
                stmt.bindLong(2, value.completedCount);
                stmt.bindLong(3, value.activeDays);
                stmt.bindLong(4, value.consecutiveDays);
                stmt.bindLong(5, value.lastStartTime);
                stmt.bindLong(6, value.lastEndTime);
                stmt.bindLong(7, value.recordCount);
                stmt.bindLong(8, value.totalKcal);
                stmt.bindLong(9, value.totalDuration);
            }
        };
    }

    @Override // app.core.ItemRepository
    public void save(ExerciseStats record) {
        // The insert is committed only if setTransactionSuccessful is reached. A throw from insert
        // leaves it unmarked, and endTransaction then rolls the row back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.core.ItemRepository
    public ExerciseStats getLatest() {
        StringDecoder.decode("");
        // Zero bind arguments: the query takes no parameters, and the statement must be released
        // in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // Columns are resolved by name once. A missing column throws here, and the finally
            // block still cleans up.
            int _cursorIndexOfDailyCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfActiveDays = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfConsecutiveDays = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfLastStartTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfLastEndTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfRecordCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalKcal = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Only the first row becomes the result. If the query returns no rows, getLatest
            // returns null.
            if (_cursor.moveToFirst()) {
                ExerciseStats _result = new ExerciseStats();
                _result.dailyCount = _cursor.getInt(_cursorIndexOfDailyCount);
                _result.completedCount = _cursor.getInt(_cursorIndexOfCompletedCount);
                _result.activeDays = _cursor.getInt(_cursorIndexOfActiveDays);
                _result.consecutiveDays = _cursor.getInt(_cursorIndexOfConsecutiveDays);
                _result.lastStartTime = _cursor.getLong(_cursorIndexOfLastStartTime);
                _result.lastEndTime = _cursor.getLong(_cursorIndexOfLastEndTime);
                _result.recordCount = _cursor.getInt(_cursorIndexOfRecordCount);
                _result.totalKcal = _cursor.getInt(_cursorIndexOfTotalKcal);
                _result.totalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                return _result;
            }
            return null;
        } finally {
            // Closing and releasing happen on every exit path: with a row, with null, or with an
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.core.ItemRepository
    public Flowable<List<ExerciseStats>> observeAll() {
        StringDecoder.decode("");
        // This statement is acquired once and shared by every re-run of the read for the
        // Flowable's lifetime, so it is not released after each read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        // The table-name array tells Room which table's invalidations trigger a new emission. The
        // Callable runs for the first emission and again after each reported change.
        return RxRoom.createFlowable(this.database, new String[]{StringDecoder.decode("")}, new Callable<List<ExerciseStats>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            // Each run builds a fresh list, so each emission is a new snapshot of all rows rather
            // than an update to an earlier list.
            public List<ExerciseStats> loadStats() throws Exception {
                Cursor _cursor = RecordDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDailyCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfActiveDays = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfConsecutiveDays = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfLastStartTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfLastEndTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfRecordCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfTotalKcal = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    // The list is presized to the row count. With no rows the loop is skipped, and
                    // an empty list is emitted instead of null.
                    List<ExerciseStats> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ExerciseStats _item = new ExerciseStats();
                        _item.dailyCount = _cursor.getInt(_cursorIndexOfDailyCount);
                        _item.completedCount = _cursor.getInt(_cursorIndexOfCompletedCount);
                        _item.activeDays = _cursor.getInt(_cursorIndexOfActiveDays);
                        _item.consecutiveDays = _cursor.getInt(_cursorIndexOfConsecutiveDays);
                        _item.lastStartTime = _cursor.getLong(_cursorIndexOfLastStartTime);
                        _item.lastEndTime = _cursor.getLong(_cursorIndexOfLastEndTime);
                        _item.recordCount = _cursor.getInt(_cursorIndexOfRecordCount);
                        _item.totalKcal = _cursor.getInt(_cursorIndexOfTotalKcal);
                        _item.totalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays usable for the next
                    // emission.
                    _cursor.close();
                }
            }

            @Override // java.util.concurrent.Callable
            public List<ExerciseStats> call() throws Exception {
                return loadStats();
            }
        });
    }
}
