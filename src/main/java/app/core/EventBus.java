/*
 * Persists AdRequestState records in a SQLite table and reads them back, through one shared
 * instance reached with instanceHolder.getInstance(). open(context) must run first, because it
 * fills the database field through DatabaseHelper. Until that succeeds, save, delete and deleteAll
 * do nothing and loadAll returns an empty list. save and delete hand the record to SaveTask or
 * DeleteTask on the AdSdkUtils executor, while loadAll and deleteAll run on the caller's thread. A
 * record's status value is its row key: SaveTask and DeleteTask match rows by it, and loadAll
 * reads it back from the table.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class EventBus {

    /**
     * Inner task, so it reads the outer database field when it runs rather than when it was
     * queued; doInBackground only forwards to delete.
     */
    public final class DeleteTask extends AsyncTask<AdRequestState, Object, Object>
    {
        @Override
        public Object doInBackground(AdRequestState... data) {
            return delete(data);
        }

        /**
         * Deletes the row whose key column matches the record's status turned into a string, so
         * status 5 binds "5". An SQLiteException is printed and swallowed, so callers get no
         * failure signal, and the task result is null on every path.
         */
        protected Object delete(AdRequestState... data) {
            Intrinsics.checkNotNullParameter(data,StringDecoder.decode(""));
            // save and delete each pass a one-element array, so only index 0 is read; an empty
            // array would throw ArrayIndexOutOfBoundsException here.
            AdRequestState event = data[0];
            if(EventBus.this.database == null) return null;
            try {
                if (EventBus.this.database != null) {
                    EventBus.this.database.delete(StringDecoder.decode(""), StringDecoder.decode(""),
                            new String[]{String.valueOf(event.getStatus())});
                }
            }catch (SQLiteException ex)
            {
                ex.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Static nested helper, so the owning EventBus is passed in explicitly and kept in outer$0.
     * getWritableDatabase in open triggers onCreate on a new database, or onUpgrade when the
     * stored version is below 2.
     */
    public static final class DatabaseHelper extends SQLiteOpenHelper
    {

        final EventBus outer$0;

        public DatabaseHelper(EventBus eventBus, Context context , String str, SQLiteDatabase.CursorFactory cursor, int dbV)
        {
            super(context,str,cursor,dbV);
            this.outer$0 = eventBus;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db,StringDecoder.decode(""));
            // Column names used by buildValues must exist in this definition or insert and update
            // fail, while loadAll simply skips columns it cannot find.
            db.execSQL(Tables.adRequests.getCreateSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(db,StringDecoder.decode(""));
            // Runs one stored statement and then recreates the table. oldVersion and newVersion
            // are not consulted, so every upgrade takes the same two steps.
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(Tables.adRequests.getCreateSql());
        }
    }

    /**
     * Public entry point: EventBus.instanceHolder.getInstance() returns the lazily created shared
     * instance.
     */
    public static final InstanceHolder instanceHolder = new InstanceHolder(null);
    private SQLiteDatabase database;
    /**
     * Passed to DatabaseHelper on every open call; because it is static, every EventBus uses the
     * same database name.
     */
    private static String databaseName = StringDecoder.decode("");
    /**
     * SYNCHRONIZED mode makes concurrent first calls to getInstance build only one EventBus
     * through RecordDatabaseFactory.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RecordDatabaseFactory.INSTANCE);

   public static final class InstanceHolder
   {
       static final KProperty[] delegates = {
               (KProperty) Reflection.property1(new PropertyReference1Impl(
                       Reflection.getOrCreateKotlinClass(InstanceHolder.class),
                       StringDecoder.decode(""),
                       StringDecoder.decode("")))};

       private InstanceHolder() {
       }
       public final EventBus getInstance()
       {
           // The cast is needed because Lazy is used raw here and getValue returns Object.
           return (EventBus) EventBus.lazyInstance.getValue();
       }
       /**
        * Public constructor taking Kotlin's marker argument, which the static field calls with
        * null; it only delegates to the private constructor.
        */
       public InstanceHolder(DefaultConstructorMarker defaultConstructorMarker) {
           this();
       }
   }
   public final class SaveTask extends AsyncTask<AdRequestState, Object, Object>
    {
        @Override
        public Object doInBackground(AdRequestState... data) {
            return save(data);
        }

        /**
         * Writes the first record of data, taking the insert or the update branch according to its
         * status.
         */
        protected Object save(AdRequestState... data) {
            Intrinsics.checkNotNullParameter(data,StringDecoder.decode(""));
            AdRequestState event = data[0];
            if(EventBus.this.database == null) return null;
            // a record without a row id yet is inserted and takes the new row id
            if(event.getStatus() == -1) {
                long res = -1;
                try {
                    if (EventBus.this.database != null) {
                        res = EventBus.this.database.insert(StringDecoder.decode(""), null, EventBus.this.buildValues(event));
                    }
                }
                catch (SQLiteException ex)
                {
                    ex.printStackTrace();
                }
                // res stays -1 if insert throws, and insert itself returns -1 on failure, so the
                // record keeps -1 and the next save tries an insert again. If insert returns 7,
                // status becomes 7 and later saves take the update branch with "7". The long row
                // id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
                event.setStatus((int) res);
            }
            else
            {
                try {
                    if (EventBus.this.database != null) {
                        // Rewrites every column from buildValues on the row matching the status.
                        // If no row matches, update changes nothing and no insert follows.
                        EventBus.this.database.update(StringDecoder.decode(""), EventBus.this.buildValues(event),
                                StringDecoder.decode(""), new String[]{String.valueOf(event.getStatus())});
                    }
                } catch (SQLiteException ex)
                {
                    ex.printStackTrace();
                }
            }
            return null;
        }

    }
    /**
     * Builds a fresh helper at schema version 2 on each call and replaces database only when
     * getWritableDatabase succeeds. A failure to open is printed and leaves database unchanged,
     * which is null on a first call. Other SQLiteException types are not caught here and reach the
     * caller.
     */
    public final void open(Context context)
    {
        Intrinsics.checkNotNullParameter(context,StringDecoder.decode(""));
        DatabaseHelper dbHelper = new DatabaseHelper(this,context,databaseName,null,2);
         try {
             database = dbHelper.getWritableDatabase();
         }catch (SQLiteCantOpenDatabaseException ex)
         {
             ex.printStackTrace();
         }
    }
    public final void save(AdRequestState event)
    {
        Intrinsics.checkNotNullParameter(event,StringDecoder.decode(""));
        // Queues the write and returns without waiting, so the caller gets no result. On an
        // insert, SaveTask sets the record's status later.
        new SaveTask().executeOnExecutor((Executor) AdSdkUtils.INSTANCE.getExecutor(), new AdRequestState[]{event});
    }
    public final void delete(AdRequestState event)
    {
        Intrinsics.checkNotNullParameter(event,StringDecoder.decode(""));
        // Queued the same way as save, so the row key is taken from the record's status when the
        // task runs, not when delete is called.
        new DeleteTask().executeOnExecutor((Executor) AdSdkUtils.INSTANCE.getExecutor(), new AdRequestState[]{event});
    }
    /**
     * Reads every row of the stored query synchronously into new AdRequestState objects. Each
     * column is looked up by name for every row, and a missing column (index -1) leaves that field
     * at its AdRequestState default.
     */
    public final List<AdRequestState> loadAll()
    {
        if(this.database == null) return new ArrayList<AdRequestState>();
        Cursor cursor = null;
        List<AdRequestState> adRequestEvents = new ArrayList<AdRequestState>();
        try {
            cursor = this.database.rawQuery(StringDecoder.decode(""), null);
            // An SQLiteException inside the loop is printed and the rows built so far are still
            // returned: if the third of three rows fails, the list holds two.
            while (cursor.moveToNext())
            {
                AdRequestState adRequestEvent = new AdRequestState();
                int idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setStatus(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setTypeStatus(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setSecondaryStatus(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setTertiaryStatus(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    // Flags come back as numbers, so any nonzero value reads as true.
                    adRequestEvent.setCached(cursor.getInt(idx) != 0);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setLoaded(cursor.getInt(idx) != 0);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setClosed(cursor.getInt(idx) != 0);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setShown(cursor.getInt(idx) != 0);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setDuration(cursor.getLong(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setLoadTime(cursor.getLong(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setElapsed(cursor.getLong(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setCount(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setAdUnit(cursor.getString(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setRetries(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setDepth(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setLabel(cursor.getString(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                int idx2 = cursor.getColumnIndex(StringDecoder.decode(""));
                // A timer is rebuilt only when both its elapsed-time column and its run-count
                // column exist; otherwise the record keeps its default timer. Each pair mirrors
                // the two values per timer that buildValues writes.
                if(idx2 != -1 && idx != -1)
                {
                    AdRequestState.TimeCounter counter = new AdRequestState.TimeCounter(cursor.getLong(idx),cursor.getInt(idx2));
                    adRequestEvent.setViewTimer(counter);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                idx2 = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx2 != -1 && idx != -1)
                {
                    AdRequestState.TimeCounter counter = new AdRequestState.TimeCounter(cursor.getLong(idx),cursor.getInt(idx2));
                    adRequestEvent.setCloseTimer(counter);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                idx2 = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx2 != -1 && idx != -1)
                {
                    AdRequestState.TimeCounter counter = new AdRequestState.TimeCounter(cursor.getLong(idx),cursor.getInt(idx2));
                    adRequestEvent.setDetailTimer(counter);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                idx2 = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx2 != -1 && idx != -1)
                {
                    AdRequestState.TimeCounter counter = new AdRequestState.TimeCounter(cursor.getLong(idx),cursor.getInt(idx2));
                    adRequestEvent.setClickTimer(counter);
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setErrorMessage(cursor.getString(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setSlot(cursor.getInt(idx));
                }
                idx = cursor.getColumnIndex(StringDecoder.decode(""));
                if(idx != -1)
                {
                    adRequestEvent.setTimeout(cursor.getLong(idx));
                }
                adRequestEvents.add(adRequestEvent);
            }
        }catch (SQLiteException ex)
        {
           ex.printStackTrace();
        }
        finally {
            // Closed on every path; cursor is still null here if rawQuery itself threw.
            if(cursor != null) cursor.close();
        }
        return adRequestEvents;
    }
    /**
     * Runs one stored statement directly on the caller's thread, unlike delete, which goes through
     * the executor. Failures are printed and ignored.
     */
    public final void deleteAll()
    {
        if(this.database == null) return;
        try {
            if (this.database != null) {
                this.database.execSQL(StringDecoder.decode(""));
            }
        }catch (SQLiteException ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Maps each persisted field to a column but never puts status, so neither insert nor update
     * writes the key column. Each timer is flattened into total elapsed time and run count, which
     * loadAll pairs back into a TimeCounter.
     */
    private final ContentValues buildValues(AdRequestState event)
    {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""),event.getTypeStatus());
        values.put(StringDecoder.decode(""),event.getSecondaryStatus());
        values.put(StringDecoder.decode(""),event.getTertiaryStatus());
        // These Boolean values are read back by loadAll as ints compared with zero.
        values.put(StringDecoder.decode(""),event.getCached());
        values.put(StringDecoder.decode(""),event.getLoaded());
        values.put(StringDecoder.decode(""),event.getClosed());
        values.put(StringDecoder.decode(""),event.getShown());
        values.put(StringDecoder.decode(""),event.getDuration());
        values.put(StringDecoder.decode(""),event.getLoadTime());
        values.put(StringDecoder.decode(""),event.getElapsed());
        values.put(StringDecoder.decode(""),event.getCount());
        values.put(StringDecoder.decode(""),event.getAdUnit());
        values.put(StringDecoder.decode(""),event.getRetries());
        values.put(StringDecoder.decode(""),event.getDepth());
        values.put(StringDecoder.decode(""),event.getLabel());
        // Each timer getter's result is dereferenced directly, so the record must carry non-null
        // timers before it is saved.
        values.put(StringDecoder.decode(""),event.getViewTimer().getTotalElapsed());
        values.put(StringDecoder.decode(""),event.getViewTimer().getRunCount());
        values.put(StringDecoder.decode(""),event.getCloseTimer().getTotalElapsed());
        values.put(StringDecoder.decode(""),event.getCloseTimer().getRunCount());
        values.put(StringDecoder.decode(""),event.getDetailTimer().getTotalElapsed());
        values.put(StringDecoder.decode(""),event.getDetailTimer().getRunCount());
        values.put(StringDecoder.decode(""),event.getClickTimer().getTotalElapsed());
        values.put(StringDecoder.decode(""),event.getClickTimer().getRunCount());
        values.put(StringDecoder.decode(""),event.getErrorMessage());
        values.put(StringDecoder.decode(""),event.getSlot());
        values.put(StringDecoder.decode(""),event.getTimeout());

        return  values;
    }
}
