/*
 * Serves one SQLite table, named by DatabaseFileCache.schema, through the ContentProvider query,
 * insert, delete and update calls. Each call null-checks its URI, locks the provider and asks the
 * helper built in onCreate for a database. It then runs against that single table, whatever the
 * URI path. Open failures of the two caught kinds and SQLiteExceptions from the statement become
 * null cursors, zero counts or an id of -1 rather than exceptions. UriFactory builds the content
 * URI from the package name and the static authority and base path.
 */
package app.components;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.core.CacheDatabaseHelper;
import app.core.DatabaseFileCache;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class DatabaseProvider extends ContentProvider {

    private static String authority;

    private static String basePath;
    private CacheDatabaseHelper dbHelper;
    public static final UriFactory uriFactory;

    public static final String getBasePath() {
        return basePath;
    }

    public static final String getAuthority() {
        return authority;
    }

    /**
     * Returns null when the helper is not yet set or opening fails with a can't-open or disk I/O
     * error. Any other exception from the helper reaches the caller.
     */
    private final SQLiteDatabase getReadableDb() {
        SQLiteDatabase db = null;
        try {
            if (dbHelper != null) {
                db = dbHelper.getReadableDatabase();
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            return null;
        }

        return db;
    }

    /**
     * Follows the same null rules as getReadableDb but opens for writing; insert, delete and
     * update use it.
     */
    private final SQLiteDatabase getWritableDb() {
        SQLiteDatabase db = null;
        try {
            if (dbHelper != null) {
                db = dbHelper.getWritableDatabase();
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            return null;
        }

        return db;
    }


    @Override
    public boolean onCreate() {
        Context context = this.getContext();
        // The Kotlin runtime check throws if the provider has no context, rather than passing null
        // into the helper.
        Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
        this.dbHelper = new CacheDatabaseHelper(context);
        // Reports a successful start before any database is opened; open errors show up later as
        // null results from the get*Db methods.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkParameterIsNotNull(uri, StringDecoder.decode(""));
        // Each data call locks this provider instance, so concurrent calls from different binder
        // threads run one at a time.
        synchronized (this) {
            SQLiteDatabase database = this.getReadableDb();
            if (database != null) {
                SQLiteDatabase sqlDB = database;
                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables(DatabaseFileCache.schema.getTableName());


                try {
                    // Group-by and having are null. The returned cursor stays open and the caller
                    // owns closing it.
                    Cursor cursor = queryBuilder.query(sqlDB, projection, selection, selectionArgs, null, null, sortOrder);
                    return cursor;
                } catch (SQLiteException e) {
                    return null;
                }
            } else {
                return null;
            }

        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkParameterIsNotNull(uri, StringDecoder.decode(""));
        synchronized (this) {
            // Stays -1 when no database is available or the insert throws, so a failure returns a
            // URI of basePath + "/-1".
            long id = -1L;
            SQLiteDatabase database = this.getWritableDb();
            if (database != null) {
                SQLiteDatabase sqlDB = database;

                try {
                    id = sqlDB.insert(DatabaseFileCache.schema.getTableName(), null, values);
                } catch (SQLiteException ignored) {
                }
            }

            // The row id is appended to basePath, not to the incoming uri.
            Uri result = Uri.parse(basePath + '/' + id);
            return result;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, StringDecoder.decode(""));
        synchronized (this) {
            SQLiteDatabase database = this.getWritableDb();
            if (database != null) {
                SQLiteDatabase sqlDB = database;

                try {
                    // Returns the number of rows removed. It is zero when nothing matched, the
                    // database could not be opened or SQLite threw.
                    int the_table_name = sqlDB.delete(DatabaseFileCache.schema.getTableName(), selection, selectionArgs);
                    return the_table_name;
                } catch (SQLiteException e) {
                    return 0;
                }
            } else {
                return 0;
            }

        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, StringDecoder.decode(""));
        synchronized (this) {
            SQLiteDatabase database = this.getWritableDb();
            if (database != null) {
                SQLiteDatabase sqlDB = database;

                try {
                    // Returns the number of changed rows, with the same zero fallback as delete.
                    int the_table_name = sqlDB.update(DatabaseFileCache.schema.getTableName(), values, selection, selectionArgs);
                    return the_table_name;
                } catch (SQLiteException e) {
                    return 0;
                }
            } else {
                return 0;
            }

        }
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, StringDecoder.decode(""));
        // No MIME type is reported for any URI.
        return null;
    }


    public static final class UriFactory {

        /**
         * Joins a decoded prefix, the caller's package name and the static authority and base path
         * with decoded separators, then parses the result.
         */
        public final Uri buildContentUri(Context context) {
            Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
            String uriString = StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + getAuthority() + StringDecoder.decode("") + getBasePath();
            Uri uri = Uri.parse(uriString);
            Intrinsics.checkExpressionValueIsNotNull(uri, StringDecoder.decode(""));
            return uri;
        }

        private UriFactory() {
        }

        public UriFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Sets the static authority and base path during class loading, so getAuthority and
        // getBasePath return them from first use.
        authority = StringDecoder.decode("");
        basePath = StringDecoder.decode("");
        uriFactory = new UriFactory(null);
        authority = StringDecoder.decode("");
        basePath = StringDecoder.decode("");
    }
}
