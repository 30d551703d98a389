/*
 * Maps a key to a local file path in rows reached through a ContentResolver at the URI
 * DatabaseProvider builds, with a time column recording last use. get returns the stored path and
 * sets its time to now; put walks rows by time from the last one, deletes the rows and files
 * before the point where 50 files or 5 MiB were counted, then removes the key and inserts a row
 * with key, path and current time. Table and column names are static fields set once at class load
 * and shared with CacheDatabaseHelper through the schema object. get and put are synchronized on
 * the instance; remove is not, but put calls it while holding that lock.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.components.DatabaseProvider;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public class DatabaseFileCache implements FilePathCache {
    private final Context context;
    /**
     * Accessor object whose getters return the static name fields; CacheDatabaseHelper reads its
     * database, table and column names through it.
     */
    public static final CacheSchema schema;
    private static String databaseName;
    private static String tableName;
    private static String keyColumn;
    private static String pathColumn;
    private static String timeColumn;
    private static int maxFileCount;
    private static long maxCacheBytes;

    public DatabaseFileCache(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.context = context;
    }

    @Override
    public synchronized String get(String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Cursor cursor = null;

        // If the query throws, cursor stays null and get returns null without touching the time
        // column.
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = DatabaseProvider.uriFactory.buildContentUri(context);
            // Selects by the key column with the key passed as a bound selection argument, not
            // spliced into the text.
            cursor = resolver.query(contentUri, (String[])null, keyColumn + StringDecoder.decode(""), new String[]{key}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = null;
        if(cursor != null) {
            // Only the first matching row is read; a missing path column (index -1) leaves path
            // null.
            if(cursor.moveToFirst()) {
                int cacheEntry = cursor.getColumnIndex(pathColumn);
                if(cacheEntry >= 0) {
                    path = cursor.getString(cacheEntry);
                }
            }

            cursor.close();
        }

        // On a hit the row's time is set to TimeSource.now(), the column put orders by when
        // choosing what to keep; a miss writes nothing.
        if(path != null) {
            ContentValues values = new ContentValues();
            values.put(timeColumn, Long.valueOf(TimeSource.now()));

            try {
                ContentResolver resolver = context.getContentResolver();
                Uri contentUri = DatabaseProvider.uriFactory.buildContentUri(context);
                // Update failures are only logged; the path found is still returned.
                resolver.update(contentUri, values, keyColumn + StringDecoder.decode(""), new String[]{key});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    // Keeps the newest entries within the count and size limits, drops the older ones, then stores the new entry
    @Override
    public synchronized void put(String key, String fname) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(fname, StringDecoder.decode(""));
        Cursor cursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = DatabaseProvider.uriFactory.buildContentUri(context);
            // Null selection reads every row, ordered by the time column.
            cursor = resolver.query(contentUri, null, null, null, timeColumn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> staleKeys = new ArrayList<String>();
        ArrayList<String> stalePaths = new ArrayList<String>();
        int fileCount = 0;
        // Running totals for the walk back from the last row; a row with an empty path adds to
        // neither.
        long totalBytes = 0L;
        if(cursor != null) {
            // An empty table skips all trimming; the new entry is still stored below.
            if(cursor.moveToLast()) {
                do {
                    // Limits are checked after a row is added, so the total can pass them: with 2
                    // MiB files the byte total runs 2097152, 4194304, then 6291456 before the walk
                    // stops after counting the third.
                    int pathIndex = cursor.getColumnIndex(pathColumn);
                    if(pathIndex >= 0) {
                        String filePath = cursor.getString(pathIndex);
                        if(!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            fileCount++;
                            // File.length() gives 0 for a missing file, so a vanished file still
                            // adds to the count but not to the byte total.
                            totalBytes += file.length();
                        }
                    }
                } while(cursor.moveToPrevious() && fileCount < maxFileCount && totalBytes < maxCacheBytes);

                // Rows before the cursor's resting point are gathered as stale; a row is listed
                // only when both the key and path columns exist.
                while(cursor.moveToPrevious()) {
                    int keyIndex = cursor.getColumnIndex(keyColumn);
                    int pathIndex = cursor.getColumnIndex(pathColumn);
                    if(pathIndex >= 0 && keyIndex >= 0) {
                        staleKeys.add(cursor.getString(keyIndex));
                        stalePaths.add(cursor.getString(pathIndex));
                    }
                }

                // Rows are removed first and files deleted afterwards; an empty key or path is
                // skipped.
                for(String staleKey : staleKeys) {
                    if(!TextUtils.isEmpty(staleKey)) {
                        Intrinsics.checkNotNullExpressionValue(staleKey, StringDecoder.decode(""));
                        // remove runs while this method still holds the instance lock.
                        remove(staleKey);
                    }
                }

                for(String stalePath : stalePaths) {
                    if(!TextUtils.isEmpty(stalePath)) {
                        new File(stalePath).delete();
                    }
                }
            }

            // Closed after trimming, whether or not any row was read.
            cursor.close();
        }

        // Rows matching the key go before the insert, so a repeated put does not add to the rows
        // for that key.
        remove(key);
        ContentValues values = new ContentValues();
        values.put(keyColumn, key);
        values.put(pathColumn, fname);
        // The new entry was not part of the counts above, so it is stored on top of the rows the
        // walk kept.
        values.put(timeColumn, Long.valueOf(TimeSource.now()));

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = DatabaseProvider.uriFactory.buildContentUri(context);
            // Insert failures are only logged; put returns normally either way.
            resolver.insert(contentUri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri contentUri = DatabaseProvider.uriFactory.buildContentUri(context);
            // Only IllegalArgumentException is caught, so any other exception from the resolver
            // reaches the caller, including out of put.
            resolver.delete(contentUri, keyColumn + StringDecoder.decode(""), new String[]{key});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    static {
        // Set once at class load; every query, the schema getters and CacheDatabaseHelper read
        // these same values.
        databaseName = StringDecoder.decode("");
        tableName = StringDecoder.decode("");
        keyColumn = StringDecoder.decode("");
        pathColumn = StringDecoder.decode("");
        timeColumn = StringDecoder.decode("");
        // Fifty files and 5242880 bytes (5 × 1024 × 1024) bound the walk in put.
        maxFileCount = 50;
        maxCacheBytes = 5242880L;
        // Its getters read the static fields on each call rather than holding their own values.
        schema = new CacheSchema();
    }

    public static final String getDatabaseName() {
        return databaseName;
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getKeyColumn() {
        return keyColumn;
    }

    public static final String getPathColumn() {
        return pathColumn;
    }

    public static final String getTimeColumn() {
        return timeColumn;
    }

    /**
     * Private constructor, so the schema field holds the only instance.
     */
    public static final class CacheSchema {
        private CacheSchema() {}

        public final String getDatabaseName() {
            return DatabaseFileCache.getDatabaseName();
        }

        public final String getTableName() {
            return DatabaseFileCache.getTableName();
        }

        public final String getKeyColumn() {
            return DatabaseFileCache.getKeyColumn();
        }

        public final String getPathColumn() {
            return DatabaseFileCache.getPathColumn();
        }

        public final String getTimeColumn() {
            return DatabaseFileCache.getTimeColumn();
        }
    }

}
