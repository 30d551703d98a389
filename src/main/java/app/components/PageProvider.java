package app.components;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.core.AlarmConfig;
import app.core.CacheOpenHelper;
import app.core.HistoryDatabaseHelper;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageProvider extends ContentProvider {
    private CacheOpenHelper mainHelper;
    private HistoryDatabaseHelper historyHelper;

    private static String authority = StringDecoder.decode("");
    private static String pagePath = StringDecoder.decode("");
    private static String bookmarkPath = StringDecoder.decode("");
    private static String historyPath = StringDecoder.decode("");

    /**
     * 用于拼接Uri的工具类
     */
    public static final class Uris {
        private Uris() {}

        public Uris(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Page Uri
         */
        public final Uri pageUri(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Uri page = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + getAuthority() + getPagePath());
            Intrinsics.checkNotNullExpressionValue(page, StringDecoder.decode(""));
            return page;
        }

        /**
         * Bookmark Uri
         */
        public final Uri bookmarkUri(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Uri bookmark = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + getAuthority() + getBookmarkPath());
            Intrinsics.checkNotNullExpressionValue(bookmark, StringDecoder.decode(""));
            return bookmark;
        }

        /**
         * History Uri
         */
        public final Uri historyUri(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Uri history = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + getAuthority() + getHistoryPath());
            Intrinsics.checkNotNullExpressionValue(history, StringDecoder.decode(""));
            return history;
        }
    }

    public static final Uris uris = new Uris(null);

    public static final String getHistoryPath() {
        return historyPath;
    }

    public static final String getPagePath() {
        return pagePath;
    }

    public static final String getBookmarkPath() {
        return bookmarkPath;
    }

    public static final String getAuthority() {
        return authority;
    }

    private final SQLiteDatabase readMainDatabase() {
        SQLiteDatabase database;
        try {
            CacheOpenHelper cacheOpenHelper = this.mainHelper;
            database = cacheOpenHelper != null ? cacheOpenHelper.getReadableDatabase() : null;
            return database;
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private final SQLiteDatabase writeMainDatabase() {
        SQLiteDatabase database;
        try {
            CacheOpenHelper cacheOpenHelper = this.mainHelper;
            database = cacheOpenHelper != null ? cacheOpenHelper.getWritableDatabase() : null;
            return database;
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private final SQLiteDatabase readHistoryDatabase() {
        SQLiteDatabase database;
        try {
            HistoryDatabaseHelper databaseHelper3 = this.historyHelper;
            database = databaseHelper3 != null ? databaseHelper3.getReadableDatabase() : null;
            return database;
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private final SQLiteDatabase writeHistoryDatabase() {
        SQLiteDatabase database;
        try {
            HistoryDatabaseHelper databaseHelper3 = this.historyHelper;
            database = databaseHelper3 != null ? databaseHelper3.getWritableDatabase() : null;
            return database;
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return null;
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        this.mainHelper = new CacheOpenHelper(context);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, StringDecoder.decode(""));
        this.historyHelper = new HistoryDatabaseHelper(context2);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        String path = uri.getPath();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setStrict(true);
        SQLiteDatabase readMainDatabase;
        if (Intrinsics.areEqual(pagePath, path)) {
            readMainDatabase = readMainDatabase();
            queryBuilder.setTables(AlarmConfig.INSTANCE.getPageTable());
        } else if (Intrinsics.areEqual(bookmarkPath, path)) {
            readMainDatabase = readMainDatabase();
            queryBuilder.setTables(AlarmConfig.INSTANCE.getBookmarkTable());
        } else if (Intrinsics.areEqual(historyPath, path)) {
            readMainDatabase = readHistoryDatabase();
            queryBuilder.setTables(AlarmConfig.INSTANCE.getHistoryTable());
        } else {
            readMainDatabase = null;
        }
        if (readMainDatabase == null) {
            return null;
        }
        try {
            return queryBuilder.query(readMainDatabase, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * Returns the path with the new row id appended, or -1 when nothing was inserted.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        String path = uri.getPath();
        long rowId = -1L;
        try {
            if (Intrinsics.areEqual(pagePath, path)) {
                SQLiteDatabase writeMainDatabase = writeMainDatabase();
                if (writeMainDatabase != null) {
                    rowId = writeMainDatabase.insert(AlarmConfig.INSTANCE.getPageTable(), null, contentValues);
                }
            } else if (Intrinsics.areEqual(bookmarkPath, path)) {
                SQLiteDatabase writeMainDatabase2 = writeMainDatabase();
                if (writeMainDatabase2 != null) {
                    rowId = writeMainDatabase2.insert(AlarmConfig.INSTANCE.getBookmarkTable(), null, contentValues);
                }
            } else if (Intrinsics.areEqual(historyPath, path)) {
                SQLiteDatabase writeHistoryDatabase = writeHistoryDatabase();
                if (writeHistoryDatabase != null) {
                    rowId = writeHistoryDatabase.insert(AlarmConfig.INSTANCE.getHistoryTable(), null, contentValues);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Uri.parse(path + "/" + rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        String path = uri.getPath();
        try {
            if (Intrinsics.areEqual(pagePath, path)) {
                SQLiteDatabase writeMainDatabase = writeMainDatabase();
                return writeMainDatabase != null
                        ? writeMainDatabase.delete(AlarmConfig.INSTANCE.getPageTable(), selection, selectionArgs)
                        : 0;
            }
            if (Intrinsics.areEqual(bookmarkPath, path)) {
                SQLiteDatabase writeMainDatabase2 = writeMainDatabase();
                return writeMainDatabase2 != null
                        ? writeMainDatabase2.delete(AlarmConfig.INSTANCE.getBookmarkTable(), selection, selectionArgs)
                        : 0;
            }
            if (!Intrinsics.areEqual(historyPath, path)) {
                return 0;
            }
            SQLiteDatabase writeHistoryDatabase = writeHistoryDatabase();
            return writeHistoryDatabase != null
                    ? writeHistoryDatabase.delete(AlarmConfig.INSTANCE.getHistoryTable(), selection, selectionArgs)
                    : 0;
        } catch (SQLException e) {
            return 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        String path = uri.getPath();
        try {
            if (Intrinsics.areEqual(pagePath, path)) {
                SQLiteDatabase writeMainDatabase = writeMainDatabase();
                return writeMainDatabase != null
                        ? writeMainDatabase.update(AlarmConfig.INSTANCE.getPageTable(), contentValues, selection, selectionArgs)
                        : 0;
            }
            if (Intrinsics.areEqual(bookmarkPath, path)) {
                SQLiteDatabase writeMainDatabase2 = writeMainDatabase();
                return writeMainDatabase2 != null
                        ? writeMainDatabase2.update(AlarmConfig.INSTANCE.getBookmarkTable(), contentValues, selection, selectionArgs)
                        : 0;
            }
            if (!Intrinsics.areEqual(historyPath, path)) {
                return 0;
            }
            SQLiteDatabase writeHistoryDatabase = writeHistoryDatabase();
            return writeHistoryDatabase != null
                    ? writeHistoryDatabase.update(AlarmConfig.INSTANCE.getHistoryTable(), contentValues, selection, selectionArgs)
                    : 0;
        } catch (SQLException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        return null;
    }
}
