/*
 * Room-style data access for exercise records. An insertion adapter binds the eleven fields of a
 * record to the insert statement, and a range query maps each result row back into a new record.
 * insert wraps the adapter in a transaction. findRange acquires a pooled query with two bound
 * values and walks the cursor once. It closes the cursor and releases the query whether reading
 * the rows finishes or throws.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;

public class ExerciseRecordDaoImpl implements ExerciseRecordDao {
	private final RoomDatabase database;

	private final EntityInsertionAdapter insertionAdapter;

	public ExerciseRecordDaoImpl(RoomDatabase database) {
		this.database = database;
		// The adapter owns both the insert SQL and the binding, so the positional indices 1 to 11
		// must match the placeholders of the statement that createQuery returns.
		this.insertionAdapter = new EntityInsertionAdapter<workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord>(database) {
			@Override
			public String createQuery() {
				return StringDecoder.decode("");
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord value) {
				// SQLite positions start at 1. A null id or course id is bound as SQL NULL because
				// bindString does not accept null.
				if (value.id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.id);
				}
				if (value.courseId == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.courseId);
				}
				stmt.bindLong(3, value.type);
				// The boolean is stored as an integer: 1 for completed and 0 otherwise. findRange
				// reads any nonzero value back as true.
				stmt.bindLong(4, value.isCompleted ? 1L : 0L);
				stmt.bindLong(5, value.actionDoneCount);
				stmt.bindLong(6, value.actionTotalCount);
				stmt.bindLong(7, value.kcal);
				stmt.bindLong(8, value.startTime);
				stmt.bindLong(9, value.endTime);
				stmt.bindLong(10, value.workoutDuration);
				stmt.bindLong(11, value.courseCount);
			}
		};
	}

	@Override
	public void insert(final workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord record) {
		// If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
		// block rolls the transaction back, so no partial write is kept.
		database.beginTransaction();
		try {
			insertionAdapter.insert(record);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public List<workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord> findRange(long startTime,
			long endTime) {
		StringDecoder.decode("");
		final String _sql = StringDecoder.decode("");
		// The 2 is the number of bind arguments: startTime fills the first placeholder and endTime
		// the second.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, startTime);
		_argIndex = 2;
		_statement.bindLong(_argIndex, endTime);
		final Cursor _cursor = database.query(_statement);
		try {
			// Column positions are looked up by name once, before the loop, and each lookup throws
			// if the result lacks that column.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfActionDoneCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfActionTotalCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfKcal = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfWorkoutDuration = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfCourseCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			// Sized from the row count so the list does not grow while filling. An empty result
			// returns an empty list, never null.
			final List<workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord> _result = new ArrayList<workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord _item;
				_item = new workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord();
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfId);
				_item.id = _tmpId;
				final String _tmpCourseId;
				_tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
				_item.courseId = _tmpCourseId;
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.type = _tmpType;
				final boolean _tmpIsCompleted;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
				_tmpIsCompleted = _tmp != 0;
				_item.isCompleted = _tmpIsCompleted;
				final int _tmpActionDoneCount;
				_tmpActionDoneCount = _cursor.getInt(_cursorIndexOfActionDoneCount);
				_item.actionDoneCount = _tmpActionDoneCount;
				final int _tmpActionTotalCount;
				_tmpActionTotalCount = _cursor.getInt(_cursorIndexOfActionTotalCount);
				_item.actionTotalCount = _tmpActionTotalCount;
				final int _tmpKcal;
				_tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
				_item.kcal = _tmpKcal;
				final long _tmpStartTime;
				_tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
				_item.startTime = _tmpStartTime;
				final long _tmpEndTime;
				_tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
				_item.endTime = _tmpEndTime;
				final int _tmpWorkoutDuration;
				_tmpWorkoutDuration = _cursor.getInt(_cursorIndexOfWorkoutDuration);
				_item.workoutDuration = _tmpWorkoutDuration;
				final int _tmpCourseCount;
				_tmpCourseCount = _cursor.getInt(_cursorIndexOfCourseCount);
				_item.courseCount = _tmpCourseCount;
				_result.add(_item);
			}
			return _result;
		} finally {
			// The query object comes from a shared pool, so it is released after the cursor is
			// closed, whether the mapping finished or threw.
			_cursor.close();
			_statement.release();
		}
	}
}
