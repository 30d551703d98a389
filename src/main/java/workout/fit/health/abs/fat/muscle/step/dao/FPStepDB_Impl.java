/*
 * Concrete FPStepDB that opens, creates and checks the step database. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates the schema, drops its four tables, forwards create and
 * open events to registered callbacks, and compares each of four tables on disk with an expected
 * TableInfo. TABLE_NAMES is shared by the invalidation tracker and clearAllTables. The four DAO
 * getters each build their implementation once per database instance.
 */
package workout.fit.health.abs.fat.muscle.step.dao;

import app.core.AchieveDao;
import app.core.AchieveDaoImpl;
import app.core.StepRecordStore;
import app.core.StepRecordStoreImpl;
import app.core.StepDao;
import app.core.StepDaoImpl;
import app.core.StepRecordDao;
import app.core.StepRecordDaoImpl;
import app.core.StringDecoder;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class FPStepDB_Impl extends FPStepDB {
    /**
     * Holds the four table names; the invalidation tracker watches exactly these, and
     * clearAllTables empties exactly these, so adding a table without listing it here leaves it
     * untracked and uncleared.
     */
    private static final String[] TABLE_NAMES = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Each cached DAO stays null until its getter first runs; volatile lets the getters' unlocked
     * first read see a fully built object published by another thread.
     */
    private volatile StepDao stepDao;
    private volatile AchieveDao achieveDao;
    private volatile StepRecordDao stepWorkoutDao2;
    private volatile StepRecordStore stepDailyDao2;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version handed to RoomOpenHelper, which compares it with the version
        // stored in the database file when deciding whether to create, migrate or just open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the database file is first created; the nine statements run in
                // the listed order, so a statement that depends on an earlier one, such as an
                // index on a table, has to stay after it.
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // One statement per table, matching the four entries in TABLE_NAMES.
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered on the builder, so the null
                // check skips forwarding rather than failing.
                if (FPStepDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = FPStepDB_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) FPStepDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so both
                // already see the opened connection.
                FPStepDB_Impl.this.mDatabase = db;
                FPStepDB_Impl.this.internalInitInvalidationTracker(db);
                if (FPStepDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = FPStepDB_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) FPStepDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Verifies that every table on disk matches the expected schema.
            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Each column is described by name, type, a not-null flag and its primary-key
                // position, where 1 marks the key column and 0 the rest; the map capacity of 4
                // matches the four columns listed.
                final HashMap<String, TableInfo.Column> _columnsSteps = new HashMap<String, TableInfo.Column>(4);
                _columnsSteps.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
                _columnsSteps.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsSteps.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsSteps.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSteps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSteps = new HashSet<TableInfo.Index>(1);
                // The true flag makes this a unique index; it covers a single column.
                _indicesSteps.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final TableInfo _infoSteps = new TableInfo(StringDecoder.decode(""), _columnsSteps, _foreignKeysSteps, _indicesSteps);
                final TableInfo _existingSteps = TableInfo.read(db, StringDecoder.decode(""));
                // TableInfo.equals compares columns, foreign keys and indices together, so any
                // difference in one of them throws, and the message holds both the expected and
                // the found schema.
                if (!_infoSteps.equals(_existingSteps)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoSteps + StringDecoder.decode("") + _existingSteps);
                }
                // This table has nine columns, one of them nullable, plus one unique single-column
                // index.
                final HashMap<String, TableInfo.Column> _columnsStepsWorkout = new HashMap<String, TableInfo.Column>(9);
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStepsWorkout = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStepsWorkout = new HashSet<TableInfo.Index>(1);
                _indicesStepsWorkout.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final TableInfo _infoStepsWorkout = new TableInfo(StringDecoder.decode(""), _columnsStepsWorkout, _foreignKeysStepsWorkout, _indicesStepsWorkout);
                final TableInfo _existingStepsWorkout = TableInfo.read(db, StringDecoder.decode(""));
                if (!_infoStepsWorkout.equals(_existingStepsWorkout)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoStepsWorkout + StringDecoder.decode("") + _existingStepsWorkout);
                }
                final HashMap<String, TableInfo.Column> _columnsStepsAchieved = new HashMap<String, TableInfo.Column>(4);
                // Here the primary-key column is declared nullable, so the expected not-null flag
                // must stay false or the check against the table on disk fails.
                _columnsStepsAchieved.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 1));
                _columnsStepsAchieved.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsAchieved.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
                _columnsStepsAchieved.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStepsAchieved = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStepsAchieved = new HashSet<TableInfo.Index>(1);
                _indicesStepsAchieved.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final TableInfo _infoStepsAchieved = new TableInfo(StringDecoder.decode(""), _columnsStepsAchieved, _foreignKeysStepsAchieved, _indicesStepsAchieved);
                final TableInfo _existingStepsAchieved = TableInfo.read(db, StringDecoder.decode(""));
                if (!_infoStepsAchieved.equals(_existingStepsAchieved)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoStepsAchieved + StringDecoder.decode("") + _existingStepsAchieved);
                }
                final HashMap<String, TableInfo.Column> _columnsStepsData = new HashMap<String, TableInfo.Column>(4);
                _columnsStepsData.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
                _columnsStepsData.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsData.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
                _columnsStepsData.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStepsData = new HashSet<TableInfo.ForeignKey>(0);
                // This table has no index, so its expected index set is empty; adding an index on
                // disk without adding it here would make validation throw.
                final HashSet<TableInfo.Index> _indicesStepsData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStepsData = new TableInfo(StringDecoder.decode(""), _columnsStepsData, _foreignKeysStepsData, _indicesStepsData);
                final TableInfo _existingStepsData = TableInfo.read(db, StringDecoder.decode(""));
                if (!_infoStepsData.equals(_existingStepsData)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoStepsData + StringDecoder.decode("") + _existingStepsData);
                }
            }
        },
        StringDecoder.decode(""),
        StringDecoder.decode(""));
        // The configuration reuses the name from the Room configuration, so the helper opens the
        // same file that the builder named.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
        // The factory passed in through the configuration decides which SupportSQLiteOpenHelper
        // implementation backs the database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLE_NAMES);
    }

    @Override
    public void clearAllTables() {
        // Uses the base class's main-thread check before any writing begins.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All DELETE statements share one transaction, so a failure partway through rolls back
            // and leaves every table as it was.
            super.beginTransaction();
            for (String _table : TABLE_NAMES) {
                // Backticks quote each table name in the SQL.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, after the transaction ends: the full WAL checkpoint writes logged
            // pages back into the main file, and the returned cursor is closed at once because
            // only its side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the connection is
            // still in an outer transaction opened by a caller.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AchieveDao getStepDao() {
        if (achieveDao != null) {
            return achieveDao;
        } else {
            synchronized(this) {
                if(achieveDao == null) {
                    achieveDao = new AchieveDaoImpl(this);
                }
                return achieveDao;
            }
        }
    }

    @Override
    public StepRecordStore getDailyDao() {
        // Same pattern, creating at most one StepRecordStoreImpl per database instance.
        if (stepDailyDao2 != null) {
            return stepDailyDao2;
        } else {
            synchronized(this) {
                if(stepDailyDao2 == null) {
                    stepDailyDao2 = new StepRecordStoreImpl(this);
                }
                return stepDailyDao2;
            }
        }
    }

    @Override
    public StepRecordDao getWorkoutDao() {
        // Same pattern, creating at most one StepRecordDaoImpl per database instance.
        if (stepWorkoutDao2 != null) {
            return stepWorkoutDao2;
        } else {
            synchronized(this) {
                if(stepWorkoutDao2 == null) {
                    stepWorkoutDao2 = new StepRecordDaoImpl(this);
                }
                return stepWorkoutDao2;
            }
        }
    }

    @Override
    public StepDao getSessionDao() {
        // Same pattern, creating at most one StepDaoImpl per database instance.
        if (stepDao != null) {
            return stepDao;
        } else {
            synchronized(this) {
                if(stepDao == null) {
                    stepDao = new StepDaoImpl(this);
                }
                return stepDao;
            }
        }
    }
}
