/*
 * Implements StepRecordDao on Room for RankItem rows. Writes go through statements built once in
 * the constructor: two insertion adapters, one update adapter and a shared delete statement. Each
 * write runs in its own transaction that commits only if setTransactionSuccessful is reached, so a
 * write that throws rolls back. Reads acquire a pooled RoomSQLiteQuery, map the cursor by column
 * name and release both cursor and query in finally.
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

public class StepRecordDaoImpl implements StepRecordDao {
    /**
     * The one database handle used for every transaction and query of this DAO.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RankItem> listInsertAdapter;
    private final EntityInsertionAdapter<RankItem> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<RankItem> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public StepRecordDaoImpl(RoomDatabase database1) {
        this.database = database1;
        // Bind order for each insert: 1 id, 2 score, 3 rank, 4 count; the query text must list its
        // placeholders in this order.
        this.listInsertAdapter = new EntityInsertionAdapter<RankItem>(database1) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RankItem record) {
                // A record without an id binds NULL instead of failing on unboxing.
                if (record.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, record.getId().longValue());
                }
                statement.bindLong(2, record.getScore());
                statement.bindLong(3, record.getRank());
                statement.bindLong(4, record.getCount());
            }
        };
        // Binds exactly like the list adapter; only its query text can differ.
        this.insertAdapter = new EntityInsertionAdapter<RankItem>(database1) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RankItem record) {
                if (record.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, record.getId().longValue());
                }
                statement.bindLong(2, record.getScore());
                statement.bindLong(3, record.getRank());
                statement.bindLong(4, record.getCount());
            }
        };
        // Binds the same four columns and then the id again at position 5, so its query needs five
        // placeholders in this order.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RankItem>(database1) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RankItem record) {
                if (record.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, record.getId().longValue());
                }
                statement.bindLong(2, record.getScore());
                statement.bindLong(3, record.getRank());
                statement.bindLong(4, record.getCount());
                if (record.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, record.getId().longValue());
                }
            }
        };
        // Compiled once and shared; acquire and release hand the same statement out for reuse.
        this.deleteAllStatement = new SharedSQLiteStatement(database1) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");

                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public void insertAll(List<RankItem> records) {
        this.database.beginTransaction();
        try {
            // All records go in one transaction: if one insert throws, endTransaction runs without
            // the success mark and none are kept.
            this.listInsertAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(RankItem record) {
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateLast(RankItem record) {
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed; it is ignored, so an update that matches
            // no row passes silently.
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement returns for reuse even on failure.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public List<RankItem> getAll() {
        StringDecoder.decode("");
        String sql = StringDecoder.decode("");
        // Zero bind arguments: this query takes no parameters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
        Cursor query = this.database.query(acquire);
        try {
            // Columns are looked up by name; a missing one throws IllegalArgumentException before
            // any row is read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Presized to the row count; an empty result gives an empty list, never null.
            List<RankItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                RankItem record = new RankItem();
                // A NULL id stays null instead of becoming 0.
                record.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                record.setScore(query.getInt(columnIndexOrThrow2));
                record.setRank(query.getInt(columnIndexOrThrow3));
                record.setCount(query.getInt(columnIndexOrThrow4));
                arrayList.add(record);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public long getLastTime() {
        StringDecoder.decode("");
        String sql = StringDecoder.decode("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
        Cursor query = this.database.query(acquire);
        try {
            // Value of the first column of the first row, or 0 when the query returns no rows.
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<RankItem> getRecent(int limit) {
        StringDecoder.decode("");
        String sql = StringDecoder.decode("");
        // One bind argument: the limit, widened to long and bound at position 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        long j = (long) limit;
        acquire.bindLong(1, j);
        Cursor query = this.database.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Rows are mapped the same way as in getAll.
            List<RankItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                RankItem record = new RankItem();
                record.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                record.setScore(query.getInt(columnIndexOrThrow2));
                record.setRank(query.getInt(columnIndexOrThrow3));
                record.setCount(query.getInt(columnIndexOrThrow4));
                arrayList.add(record);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
