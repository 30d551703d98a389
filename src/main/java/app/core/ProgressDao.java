/*
 * Stores and reads NamedCounter rows through a Room database. Inserts go through an insertion
 * adapter inside a transaction. Each query acquires a pooled RoomSQLiteQuery, binds its string
 * arguments, and resolves column indexes once before walking the cursor into NamedCounter objects.
 * The cursor is closed and the statement released in a finally block.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ProgressDao implements ProgressDaoContract {
	private final RoomDatabase database;

	private final EntityInsertionAdapter insertionAdapter;

	public ProgressDao(RoomDatabase database) {
		this.database = database;
		// Bind positions 1 to 3 carry name, selectedCount and totalCount in that order. A null
		// name is bound as SQL NULL, because bindString is only reached for non-null values.
		this.insertionAdapter = new EntityInsertionAdapter<NamedCounter>(database) {
			@Override
			public String createQuery() {
				return StringDecoder.decode("");
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					NamedCounter value) {
				if (value.name == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.name);
				}
				stmt.bindLong(2, value.selectedCount);
				stmt.bindLong(3, value.totalCount);
			}
		};
	}

	@Override
	public void insert(final NamedCounter namedCounter) {
		// The transaction makes the insert all-or-nothing: if insert throws before
		// setTransactionSuccessful, endTransaction in the finally block rolls it back.
		database.beginTransaction();
		try {
			insertionAdapter.insert(namedCounter);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public List<NamedCounter> findBetween(String startTime, String endTime) {
		StringDecoder.decode("");
		final String _sql = StringDecoder.decode("");
		// The 2 is the number of bound arguments. Placeholder 1 takes startTime and placeholder 2
		// takes endTime, and a null argument is bound as NULL.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 2;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfSelectedCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			// The row count presizes the list, and an empty result returns an empty list, not
			// null.
			final List<NamedCounter> _result = new ArrayList<NamedCounter>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final NamedCounter _item;
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				// The name is passed to the constructor, while both counts are assigned as fields
				// afterwards.
				_item = new NamedCounter(_tmpName);
				final int _tmpSelectedCount;
				_tmpSelectedCount = _cursor.getInt(_cursorIndexOfSelectedCount);
				_item.selectedCount = _tmpSelectedCount;
				final int _tmpTotalCount;
				_tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
				_item.totalCount = _tmpTotalCount;
				_result.add(_item);
			}
			return _result;
		} finally {
			// Closing the cursor and then releasing the statement returns it to Room's pool. Both
			// steps run even when getColumnIndexOrThrow throws for a missing column.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public NamedCounter findById(String courseId) {
		StringDecoder.decode("");
		final String _sql = StringDecoder.decode("");
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (courseId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, courseId);
		}
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfSelectedCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
			final NamedCounter _result;
			// Only the first row is read, so extra matching rows are ignored and no match returns
			// null.
			if (_cursor.moveToFirst()) {
				final NamedCounter _tmpResult;
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				_tmpResult = new NamedCounter(_tmpName);
				final int _tmpSelectedCount;
				_tmpSelectedCount = _cursor.getInt(_cursorIndexOfSelectedCount);
				_tmpResult.selectedCount = _tmpSelectedCount;
				final int _tmpTotalCount;
				_tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
				_tmpResult.totalCount = _tmpTotalCount;
				_result = _tmpResult;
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
			// The count is taken from the first column of the first row, and an empty cursor gives
			// 0.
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
