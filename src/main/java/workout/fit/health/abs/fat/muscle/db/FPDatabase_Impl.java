/*
 * Supplies the Room side of FPDatabase: it builds the SQLite open helper, says what runs when the
 * file is created, dropped, opened or migrated, and hands out one lazily built DAO object per
 * accessor. RoomOpenHelper drives the Delegate below. On a new file it calls createAllTables, then
 * onCreate. After migrations it calls validateMigration, and on every open it calls onOpen, which
 * stores the connection and starts invalidation tracking. TABLE_NAMES is shared state: the tracker
 * watches those names and clearAllTables empties them in array order. All SQL text, table names
 * and column names come from StringDecoder.decode.
 */
package workout.fit.health.abs.fat.muscle.db;

import app.core.ActionDao;
import app.core.ActionRepository;
import app.core.CourseDao;
import app.core.CourseDaoImpl;
import android.arch.persistence.room.DatabaseConfiguration;
import app.core.ExerciseRecordDao;
import app.core.ExerciseRecordDaoImpl;
import android.arch.persistence.room.InvalidationTracker;
import app.core.ItemListWriter;
import app.core.ItemListWriterImpl;
import app.core.ItemRepository;
import app.core.ProfileDaoImpl;
import app.core.ProgressDao;
import app.core.ProgressDaoContract;
import app.core.RecordDao;
import app.core.RecordDao2;
import app.core.ExerciseSummaryDao;
import app.core.RecordDaoImpl;
import android.arch.persistence.room.RoomOpenHelper;
import app.core.StringDecoder;
import app.core.SubCourseSaver;
import app.core.SubCourseSaverImpl;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Each instance keeps its own DAO objects and its own mDatabase connection, so two instances
 * opened on the same file share neither.
 */
public class FPDatabase_Impl extends FPDatabase {
  /**
   * Nine names, as many as the table descriptions checked in validateMigration; the same array
   * feeds the invalidation tracker and the delete loop in clearAllTables, so a name left out here
   * is neither observed nor cleared.
   */
  private static final String[] TABLE_NAMES = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

  /**
   * Filled once by getSettingDao with a ProgressDao; volatile so the unlocked null check there
   * sees a fully built object, which holds for every DAO field below.
   */
  private volatile ProgressDaoContract workoutDao;

  /**
   * Filled once by getActionDao with a RecordDao2.
   */
  private volatile RecordDao exerciseDao;

  /**
   * Filled once by getPlanDao with an ItemListWriterImpl.
   */
  private volatile ItemListWriter bodyMetricDao;

  /**
   * Filled once by getSubCourseDao with a RecordDaoImpl.
   */
  private volatile ItemRepository goalDao;

  /**
   * Filled once by getFavouriteDao with an ExerciseRecordDaoImpl.
   */
  private volatile ExerciseRecordDao sessionDao;

  /**
   * Filled once by getCourseDao with an ActionDao.
   */
  private volatile ActionRepository settingsDao;

  /**
   * Filled once by getHistoryDao with a ProfileDaoImpl.
   */
  private volatile ExerciseSummaryDao reminderDao;

  /**
   * Filled once by getCourseRecordDao with a SubCourseSaverImpl.
   */
  private volatile SubCourseSaver historyDao;

  /**
   * Filled once by getExerciseRecordDao with a CourseDaoImpl.
   */
  private volatile CourseDao profileDao;

  /**
   * Builds the helper but does not open the file; the file opens when a readable or writable
   * database is first requested, and that is when the Delegate callbacks run.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. When the stored version differs, RoomOpenHelper runs the
    // configured migrations and then validateMigration. If no migration applies, it either throws
    // or, where the configuration allows a destructive fallback, calls dropAllTables followed by
    // createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Called only for a new file, before onCreate; the eleven statements run one after another
      // in this order, so a statement that refers to something made by another must stay after it.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      // Used on the destructive fallback path right before createAllTables rebuilds everything, so
      // the two lists must stay in step or the rebuild will hit leftovers or gaps.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      // Runs after createAllTables on a new file; callbacks registered on the database builder get
      // the connection in registration order, and a null list means none were registered.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that anything the tracker or the callbacks trigger through the base
        // class already finds this connection.
        mDatabase = _db;
        // Prepares change tracking for the TABLE_NAMES tables on this connection; it comes before
        // the user callbacks, which may already query or observe the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The Column arguments are name, type, notNull and primary-key position, where 0 means not
        // part of the key. In every table below exactly one column sits at position 1, so each key
        // is a single column, and that key column is also marked notNull. Each map's initial
        // capacity equals its number of puts, here 6. Tables are checked in a fixed order, and the
        // first mismatch throws, so later tables go unchecked.
        final HashMap<String, TableInfo.Column> _columnsFavourite = new HashMap<String, TableInfo.Column>(6);
        _columnsFavourite.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsFavourite.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsFavourite.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsFavourite.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsFavourite.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsFavourite.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        // Empty sets mean the expected table has no foreign keys or indices; TableInfo.equals
        // compares these as well, so an index present in the stored table makes the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavourite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavourite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavourite = new TableInfo(StringDecoder.decode(""), _columnsFavourite, _foreignKeysFavourite, _indicesFavourite);
        // TableInfo.read describes the table as the open database reports it; a table that does
        // not exist yields no columns and so fails the comparison.
        final TableInfo _existingFavourite = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoFavourite.equals(_existingFavourite)) {
          // Throwing aborts the open; the message joins the expected description and the one
          // found, so both can be compared in the log.
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoFavourite + StringDecoder.decode("") + _existingFavourite);
        }
        // Fifteen columns, seven of them notNull. For example, if the stored table had all fifteen
        // but one of those seven were nullable, that Column would not be equal, the TableInfo
        // objects would differ, and the exception below would be thrown.
        final HashMap<String, TableInfo.Column> _columnsOwnSubCourse = new HashMap<String, TableInfo.Column>(15);
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsOwnSubCourse.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOwnSubCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOwnSubCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOwnSubCourse = new TableInfo(StringDecoder.decode(""), _columnsOwnSubCourse, _foreignKeysOwnSubCourse, _indicesOwnSubCourse);
        final TableInfo _existingOwnSubCourse = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoOwnSubCourse.equals(_existingOwnSubCourse)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoOwnSubCourse + StringDecoder.decode("") + _existingOwnSubCourse);
        }
        // Seven columns; only the key and the fourth and fifth entries are notNull.
        final HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<String, TableInfo.Column>(7);
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsPlan.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlan = new TableInfo(StringDecoder.decode(""), _columnsPlan, _foreignKeysPlan, _indicesPlan);
        final TableInfo _existingPlan = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoPlan.equals(_existingPlan)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoPlan + StringDecoder.decode("") + _existingPlan);
        }
        // Two columns; only the key is notNull.
        final HashMap<String, TableInfo.Column> _columnsDeveloper = new HashMap<String, TableInfo.Column>(2);
        _columnsDeveloper.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsDeveloper.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeveloper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeveloper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeveloper = new TableInfo(StringDecoder.decode(""), _columnsDeveloper, _foreignKeysDeveloper, _indicesDeveloper);
        final TableInfo _existingDeveloper = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoDeveloper.equals(_existingDeveloper)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoDeveloper + StringDecoder.decode("") + _existingDeveloper);
        }
        // Eleven columns; every one except the second entry is notNull.
        final HashMap<String, TableInfo.Column> _columnsSetting = new HashMap<String, TableInfo.Column>(11);
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSetting.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetting = new TableInfo(StringDecoder.decode(""), _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final TableInfo _existingSetting = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoSetting.equals(_existingSetting)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoSetting + StringDecoder.decode("") + _existingSetting);
        }
        // Nine columns, all notNull.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord = new TableInfo(StringDecoder.decode(""), _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoRecord.equals(_existingRecord)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoRecord + StringDecoder.decode("") + _existingRecord);
        }
        // Four columns, all notNull.
        final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(4);
        _columnsGoal.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsGoal.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsGoal.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsGoal.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoal = new TableInfo(StringDecoder.decode(""), _columnsGoal, _foreignKeysGoal, _indicesGoal);
        final TableInfo _existingGoal = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoGoal.equals(_existingGoal)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoGoal + StringDecoder.decode("") + _existingGoal);
        }
        // Three columns, all notNull.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsHistory.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsHistory.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsHistory.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo(StringDecoder.decode(""), _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoHistory + StringDecoder.decode("") + _existingHistory);
        }
        // Eleven columns, all notNull; this is the last check, so passing it means validation
        // succeeded.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(11);
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsSession.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo(StringDecoder.decode(""), _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoSession.equals(_existingSession)) {
          throw new IllegalStateException(StringDecoder.decode("")
                  + _infoSession + StringDecoder.decode("") + _existingSession);
        }
      }
    }, StringDecoder.decode(""),
    StringDecoder.decode(""));
    // The name and context come from the Room configuration, and _openHelper becomes the SQLite
    // callback, which is how the Delegate methods above get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    // The factory carried by the configuration chooses the concrete SQLite implementation; with
    // the framework factory a null name gives an in-memory database.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Changes are reported only for these nine names, and the tracker reads them from the same
    // array clearAllTables uses.
    return new InvalidationTracker(this, TABLE_NAMES);
  }

  /**
   * Empties every table in TABLE_NAMES and then compacts the file; assertNotMainThread throws on
   * the main thread unless main-thread queries were allowed when building the database.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which may run the Delegate callbacks
    // before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all deletes: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back rather than leaving some cleared.
      super.beginTransaction();
      for (String _table : TABLE_NAMES) {
        // Backticks make SQLite read each name as an identifier; the nine deletes run in array
        // order.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the FULL checkpoint moves write-ahead log pages into the
      // main file so VACUUM can reclaim space, and the cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller already had one open,
      // endTransaction above only closed the inner level, so the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds one ActionDao on first use and keeps it in settingsDao. The lock is taken only while
   * the field is null, and the second check inside stops two threads racing on first use from
   * building two objects.
   */
  @Override
  public ActionRepository getCourseDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new ActionDao(this);
        }
        // The return reads the field while still holding the lock, so a caller that lost the race
        // gets the instance the winner stored.
        return settingsDao;
      }
    }
  }

  /**
   * Same pattern, giving a CourseDaoImpl kept in profileDao; every accessor locks on this database
   * object, so first calls to different accessors briefly wait on each other.
   */
  @Override
  public CourseDao getExerciseRecordDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new CourseDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  /**
   * Same pattern, giving a SubCourseSaverImpl kept in historyDao.
   */
  @Override
  public SubCourseSaver getCourseRecordDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new SubCourseSaverImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * Same pattern, giving an ItemListWriterImpl kept in bodyMetricDao.
   */
  @Override
  public ItemListWriter getPlanDao() {
    if (bodyMetricDao != null) {
      return bodyMetricDao;
    } else {
      synchronized(this) {
        if(bodyMetricDao == null) {
          bodyMetricDao = new ItemListWriterImpl(this);
        }
        return bodyMetricDao;
      }
    }
  }

  /**
   * Same pattern, giving an ExerciseRecordDaoImpl kept in sessionDao.
   */
  @Override
  public ExerciseRecordDao getFavouriteDao() {
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new ExerciseRecordDaoImpl(this);
        }
        return sessionDao;
      }
    }
  }

  /**
   * Same pattern, giving a RecordDaoImpl kept in goalDao.
   */
  @Override
  public ItemRepository getSubCourseDao() {
    if (goalDao != null) {
      return goalDao;
    } else {
      synchronized(this) {
        if(goalDao == null) {
          goalDao = new RecordDaoImpl(this);
        }
        return goalDao;
      }
    }
  }

  /**
   * Same pattern, giving a RecordDao2 kept in exerciseDao.
   */
  @Override
  public RecordDao getActionDao() {
    if (exerciseDao != null) {
      return exerciseDao;
    } else {
      synchronized(this) {
        if(exerciseDao == null) {
          exerciseDao = new RecordDao2(this);
        }
        return exerciseDao;
      }
    }
  }

  /**
   * Same pattern, giving a ProgressDao kept in workoutDao.
   */
  @Override
  public ProgressDaoContract getSettingDao() {
    if (workoutDao != null) {
      return workoutDao;
    } else {
      synchronized(this) {
        if(workoutDao == null) {
          workoutDao = new ProgressDao(this);
        }
        return workoutDao;
      }
    }
  }

  /**
   * Same pattern, giving a ProfileDaoImpl kept in reminderDao; like the others, it passes this
   * database to the constructor, so the DAO works on the connection opened above.
   */
  @Override
  public ExerciseSummaryDao getHistoryDao() {
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new ProfileDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }
}
