/*
 * Implements RecordDao directly against a Room database. Inserts go through one shared insertion
 * adapter inside a transaction. Each query acquires a pooled RoomSQLiteQuery, binds its arguments,
 * reads a Cursor and maps the rows into ExerciseProgress objects. The SQL text and column names
 * shown all come from StringDecoder.decode. Every read closes the cursor and releases the query in
 * a finally block, so the pooled statement goes back even when mapping throws.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class RecordDao2 implements RecordDao {

  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insert; its bind method fills the
   * statement's placeholders in the order position, progress, durationMs, completed.
   */
  private final EntityInsertionAdapter<ExerciseProgress> insertAdapter;

  public RecordDao2(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ExerciseProgress>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseProgress value) {
        stmt.bindLong(1, value.position);
        stmt.bindDouble(2, value.progress);
        stmt.bindLong(3, value.durationMs);
        // SQLite has no boolean type, so completed is stored as 1 or 0, and the read paths turn it
        // back with a non-zero test.
        stmt.bindLong(4, value.completed ? 1L : 0L);
      }
    };
  }

  @Override
  public void insert(final ExerciseProgress record) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
    // back instead of committing it.
    database.beginTransaction();
    try {
      insertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ExerciseProgress> findRange(long startTime, long endTime) {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // The second argument is the number of bind slots; startTime fills slot 1 and endTime fills
    // slot 2, because slots are one-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up once, before any row is read; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfDurationMs = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      // getCount sizes the list up front, and a query with no matching rows returns an empty list
      // rather than null.
      final List<ExerciseProgress> _result = new ArrayList<ExerciseProgress>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExerciseProgress _item;
        _item = new ExerciseProgress();
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        _item.durationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _item.completed = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release hands the query object back to Room's shared pool, so it must not be touched after
      // this point.
      _statement.release();
    }
  }

  @Override
  public ExerciseProgress findByFlag(boolean completed) {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0 to match how completed is written on insert.
    final int _tmp = completed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfDurationMs = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final ExerciseProgress _result;
      // Only the first row is mapped and any further matches are ignored; with no rows the method
      // returns null, so callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new ExerciseProgress();
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.progress = _cursor.getFloat(_cursorIndexOfProgress);
        _result.durationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _result.completed = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExerciseProgress findFirst() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfDurationMs = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
      final ExerciseProgress _result;
      // This uses the same single-row mapping as findByFlag: it returns the first row, or null on
      // an empty result.
      if (_cursor.moveToFirst()) {
        _result = new ExerciseProgress();
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.progress = _cursor.getFloat(_cursorIndexOfProgress);
        _result.durationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _result.completed = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // The count is read from column 0 of the first row, and an empty cursor yields 0 rather than
      // an error.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
