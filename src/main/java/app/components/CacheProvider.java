/*
 * Serves one SQLite table through the Android content-provider interface, and every query, insert,
 * update and delete goes to that same table whatever Uri the caller passes. Each operation holds
 * the provider's monitor and first asks a helper for a readable or writable database. If the
 * database cannot be opened, the helper returns null and the operation reports that nothing
 * happened: a null cursor, zero rows, or row id -1 in the returned Uri. buildContentUri assembles
 * the address clients use from the package name, the authority and the table name.
 */
package app.components;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.core.CacheProviderDbHelper;
import app.core.StringDecoder;

public class CacheProvider extends ContentProvider {

    /**
     * Set in onCreate, which the platform runs before dispatching any query or write, so the
     * database helpers can rely on it being non-null.
     */
    private CacheProviderDbHelper dbHelper;

    private static final String AUTHORITY = StringDecoder.decode("");
    private static final String tableName = StringDecoder.decode("") ;
    private static final String TAG = CacheProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        dbHelper = new CacheProviderDbHelper(getContext());
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Locking on the provider instance serializes all four operations, so a read never
        // interleaves with a write arriving on another binder thread.
        synchronized (this) {
            SQLiteDatabase database = readableDatabase();

            if (database == null) {

                return null;
            }
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(tableName);
            // Group-by and having are always null, while selection, arguments and sort order pass
            // straight through; the caller owns the returned cursor and must close it.
            return builder.query(database, projection, selection, selectionArgs,
                    null, null, sortOrder);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        synchronized (this) {
            SQLiteDatabase database = writableDatabase();
            // -1 is also what SQLiteDatabase.insert returns when a row cannot be inserted, so an
            // unopenable database and a failed insert give the caller the same marker; inserting
            // the fifth row gives rowid 5.
            long rowid = database == null ? -1L : database.insert(tableName, null, values);

            return Uri.parse(StringDecoder.decode("") + rowid);
        }

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        synchronized (this) {
            SQLiteDatabase database = writableDatabase();
            if (database == null) {

                return 0;
            }
            // Returns the number of rows removed; a null selection deletes every row in the table.
            return database.delete(tableName, selection, selectionArgs);
        }

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        synchronized (this) {
            SQLiteDatabase database = writableDatabase();

            if (database == null) {

                return 0;
            }
            // Returns the number of rows changed; a null selection applies the values to every
            // row.
            return database.update(tableName, values, selection, selectionArgs);
        }

    }

    public static Uri buildContentUri(Context context) {
        // The pieces are joined in a fixed order: prefix, package name, separator, authority,
        // separator, table name.
        String contentUri = StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + AUTHORITY + StringDecoder.decode("") + tableName;
        return Uri.parse(contentUri);
    }

    private SQLiteDatabase readableDatabase() {
        try {
            return dbHelper.getReadableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private SQLiteDatabase writableDatabase() {

        try {
            return dbHelper.getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
