/*
 * Room-backed implementation of ExerciseSummaryDao for ExerciseSummary rows keyed by a course id
 * string. Inserts go through an EntityInsertionAdapter inside a transaction, binding eleven
 * parameters in a fixed order. Reads run RoomSQLiteQuery statements whose SQL text and column
 * names come from StringDecoder, then copy each cursor row into a new ExerciseSummary. Each read
 * closes its cursor and releases its statement in a finally block, so the pooled statement goes
 * back even if a column lookup throws.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ProfileDaoImpl implements ExerciseSummaryDao {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert; it holds the insert SQL and the
     * field-to-slot binding.
     */
    private final EntityInsertionAdapter<ExerciseSummary> adapter;

    public ProfileDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.adapter = new EntityInsertionAdapter<ExerciseSummary>(appDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseSummary value) {
                // Only courseId gets a null check here; every other field goes straight to
                // bindLong.
                if (value.courseId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.courseId);
                }
                // Slots 1 to 11 must follow the column order of the insert SQL. The read methods
                // look columns up by name instead, so they do not depend on this order.
                stmt.bindLong(2, value.recordCount);
                stmt.bindLong(3, value.completedCount);
                stmt.bindLong(4, value.sessionCount);
                stmt.bindLong(5, value.streakDays);
                stmt.bindLong(6, value.lastStartTime);
                stmt.bindLong(7, value.lastEndTime);
                stmt.bindLong(8, value.totalKcal);
                stmt.bindLong(9, value.totalDuration);
                // The boolean is stored as an integer, true as 1 and false as 0. The readers turn
                // any nonzero value back into true.
                stmt.bindLong(10, value.flag ? 1L : 0L);
                stmt.bindLong(11, value.totalTime);
            }
        };
    }

    @Override // app.core.ExerciseSummaryDao
    public void insert(ExerciseSummary record) {
        // Even a single insert runs in its own transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the row back.
        this.database.beginTransaction();
        try {
            this.adapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.core.ExerciseSummaryDao
    public ExerciseSummary getById(String courseId) {
        StringDecoder.decode("");
        String _sql = StringDecoder.decode("");
        // acquire takes the SQL and the number of bind arguments, here one for the course id. The
        // statement comes from Room's pool, so the finally block must release it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null courseId is bound as NULL rather than skipped, so the single argument slot is
        // always filled.
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are resolved by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, and the
            // finally block still closes the cursor and releases the statement.
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfRecordCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfSessionCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfStreakDays = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfLastStartTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfLastEndTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalKcal = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Only the first row is read, so any further rows are ignored. An empty result returns
            // null, which callers must handle.
            if (_cursor.moveToFirst()) {
                ExerciseSummary _result = new ExerciseSummary();
                _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.recordCount = _cursor.getInt(_cursorIndexOfRecordCount);
                _result.completedCount = _cursor.getInt(_cursorIndexOfCompletedCount);
                _result.sessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
                _result.streakDays = _cursor.getInt(_cursorIndexOfStreakDays);
                _result.lastStartTime = _cursor.getLong(_cursorIndexOfLastStartTime);
                _result.lastEndTime = _cursor.getLong(_cursorIndexOfLastEndTime);
                _result.totalKcal = _cursor.getInt(_cursorIndexOfTotalKcal);
                _result.totalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                // Any nonzero stored integer becomes true: 1 or 2 give true, and 0 gives false.
                _result.flag = _cursor.getInt(_cursorIndexOfFlag) != 0;
                _result.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                return _result;
            }
            return null;
        } finally {
            // The cursor is closed before the statement is released. Both are freed whether the
            // method returns a row, returns null or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.core.ExerciseSummaryDao
    public List<String> getAllIds() {
        StringDecoder.decode("");
        // The second argument is zero because this query takes no bind parameters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // The list is presized to the cursor's row count. An empty result yields an empty
            // list, not null.
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column 0 is read by position rather than by name, so the query's first selected
                // column must hold the id.
                String _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.core.ExerciseSummaryDao
    public List<ExerciseSummary> getAll() {
        StringDecoder.decode("");
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // These name lookups mirror the ones in getById; both must match the same column set.
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfRecordCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfSessionCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfStreakDays = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfLastStartTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfLastEndTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalKcal = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // One ExerciseSummary is added per row, in cursor order. With no rows the loop never
            // runs, and an empty list is returned.
            List<ExerciseSummary> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ExerciseSummary _item = new ExerciseSummary();
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.recordCount = _cursor.getInt(_cursorIndexOfRecordCount);
                _item.completedCount = _cursor.getInt(_cursorIndexOfCompletedCount);
                _item.sessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
                _item.streakDays = _cursor.getInt(_cursorIndexOfStreakDays);
                _item.lastStartTime = _cursor.getLong(_cursorIndexOfLastStartTime);
                _item.lastEndTime = _cursor.getLong(_cursorIndexOfLastEndTime);
                _item.totalKcal = _cursor.getInt(_cursorIndexOfTotalKcal);
                _item.totalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                _item.flag = _cursor.getInt(_cursorIndexOfFlag) != 0;
                _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs in the same order as in getById: cursor first, then the pooled
            // statement.
            _cursor.close();
            _statement.release();
        }
    }
}
