/*
 * SQLite-backed TaskDao for CacheEntry rows, which ImageSettings uses when caching is enabled. The
 * constructor opens a writable database through CacheEntryDbHelper and keeps it for the object's
 * lifetime. Reads and deletes append the numeric id or cutoff to decoded SQL text; inserts and
 * updates go through ContentValues. Each DAO method catches exceptions, prints the stack trace and
 * falls back to null, a partial or empty list, or no change.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存实体的 SQLite 存储实现。
 */
public class SqliteTaskDao implements TaskDao {

    /**
     * Table name used by insert and update; the raw queries and the delete carry their own decoded
     * SQL.
     */
    public static final String TABLE_NAME = StringDecoder.decode("");

    private final SQLiteDatabase database;

    public SqliteTaskDao(Context context) {
        // getWritableDatabase may create or upgrade the database file, so constructing this object
        // can do disk I/O.
        database = new CacheEntryDbHelper(context).getWritableDatabase();
    }

    @Override
    public CacheEntry getTask(int id) {
        Cursor cursor = null;
        // Stays null when no row matches or when the query throws, so callers get null in both
        // cases.
        CacheEntry task = null;
        try {
            String sql = StringDecoder.decode("")
                    + id;
            cursor = database.rawQuery(sql, null);
            // Only the first row is read; moveToFirst returns false on an empty result, leaving
            // task null.
            if (cursor != null && cursor.moveToFirst()) {
                task = new CacheEntry();
                task.setId(id);
                // If any column read throws from here on, task already refers to the new entry, so
                // the partly filled object is returned.
                task.setUrl(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_URL)));
                task.setFilePath(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_FILE_PATH)));
                task.setEtag(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_ETAG)));
                task.setMd5(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_MD5)));
                task.setTimestamp(cursor.getLong(cursor.getColumnIndex(CacheEntry.COLUMN_TIMESTAMP)));
                task.setExpires(cursor.getLong(cursor.getColumnIndex(CacheEntry.COLUMN_EXPIRES)));
                task.setSize(cursor.getLong(cursor.getColumnIndex(CacheEntry.COLUMN_SIZE)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return task;
    }

    @Override
    public void insertTask(CacheEntry task) {
        try {
            ContentValues values = new ContentValues();
            values.put(CacheEntry.COLUMN_ID, task.getId());
            values.put(CacheEntry.COLUMN_URL, task.getUrl());
            values.put(CacheEntry.COLUMN_FILE_PATH, task.getFilePath());
            values.put(CacheEntry.COLUMN_ETAG, task.getEtag());
            values.put(CacheEntry.COLUMN_MD5, task.getMd5());
            values.put(CacheEntry.COLUMN_TIMESTAMP, task.getTimestamp());
            values.put(CacheEntry.COLUMN_EXPIRES, task.getExpires());
            values.put(CacheEntry.COLUMN_SIZE, task.getSize());
            database.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateProgress(int id, long expires, long size) {
        try {
            ContentValues values = new ContentValues();
            values.put(CacheEntry.COLUMN_EXPIRES, expires);
            values.put(CacheEntry.COLUMN_SIZE, size);
            // Stores the two longs in the expires and size columns; the id is bound as a selection
            // argument, whereas getTask and deleteTask concatenate it into the SQL.
            database.update(TABLE_NAME, values, StringDecoder.decode(""), new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteTask(int id) {
        try {
            // execSQL returns nothing, so whether a row was removed is not reported.
            database.execSQL(StringDecoder.decode("") + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<CacheEntry> getTasksByType(int timestamp) {
        List<CacheEntry> tasks = new ArrayList<>();
        // 按天数换算为毫秒
        long timeLimit = timestamp * 24 * 60 * 60 * 1000L;
        Cursor cursor = null;
        try {
            long currentTime = System.currentTimeMillis();
            // Cutoff is now minus the day span: 30 days gives 30 × 86400000 = 2,592,000,000 ms.
            // The first multiplications are int arithmetic, so day counts above 24855 overflow
            // before the final long multiply.
            long targetTime = currentTime - timeLimit;
            String sql = StringDecoder.decode("")
                    + targetTime;
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CacheEntry task = new CacheEntry();
                    // Unlike getTask, the id is read from the cursor here.
                    task.setId(cursor.getInt(cursor.getColumnIndex(CacheEntry.COLUMN_ID)));
                    task.setUrl(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_URL)));
                    task.setFilePath(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_FILE_PATH)));
                    task.setEtag(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_ETAG)));
                    task.setMd5(cursor.getString(cursor.getColumnIndex(CacheEntry.COLUMN_MD5)));
                    task.setTimestamp(cursor.getLong(cursor.getColumnIndex(CacheEntry.COLUMN_TIMESTAMP)));
                    task.setExpires(cursor.getLong(cursor.getColumnIndex(CacheEntry.COLUMN_EXPIRES)));
                    task.setSize(cursor.getLong(cursor.getColumnIndex(CacheEntry.COLUMN_SIZE)));
                    tasks.add(task);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }
}
