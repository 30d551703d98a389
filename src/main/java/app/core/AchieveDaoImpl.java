/*
 * Inserts DailyAchievement rows through a Room insertion adapter. The adapter's SQL text comes
 * from StringDecoder, and its bind step copies the entity's four fields into positional
 * parameters. insert wraps each call in its own transaction, so the write commits only when the
 * adapter returns without throwing.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.db.SupportSQLiteStatement;

public class AchieveDaoImpl implements AchieveDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertStatement;

    public AchieveDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertStatement = new EntityInsertionAdapter<DailyAchievement>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("f3Y3J2NhQXYzGHhzKmRhE392MC0RVQdJPktNVBVFalJVUA0HR1ABEQFRXVFJVkZHU0g7A1JdCFwXXVkdBVdWW19dEgduUQBNBFgVUQRVXVpTTgE9RVwMXAERGWckemB2ZRhMXR0KTQZNBxA=");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyAchievement entity) {
                // A null id is bound as SQL NULL rather than unboxed, which would throw; the other
                // three parameters follow in the same 1-based order the decoded statement's
                // placeholders expect.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getStepAchieve());
                if (entity.getAchieveDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAchieveDate());
                }
                statement.bindLong(4, entity.getAchieveTime());
            }
        };
    }

    @Override
    public void insert(final DailyAchievement entity) {
        // endTransaction in the finally block commits only if setTransactionSuccessful ran; an
        // exception from insert skips that call, so the insert is rolled back.
        database.beginTransaction();
        try {
            insertStatement.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
