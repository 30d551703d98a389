/*
 * Opens the SQLite database named by DatabaseFileCache.schema at version 1 and, when the database
 * is first created, runs one statement assembled from the schema's table name and its key, path
 * and time column names.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CacheDatabaseHelper extends SQLiteOpenHelper {
    public CacheDatabaseHelper(Context context) {
        super(context, DatabaseFileCache.schema.getDatabaseName(), null, 1);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }

    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, StringDecoder.decode(""));
        // Uses the same static names that DatabaseFileCache reads and writes through its resolver
        // calls, so renaming one in that class's static initializer changes both sides.
        String query = StringDecoder.decode("") + DatabaseFileCache.schema.getTableName() + StringDecoder.decode("") + DatabaseFileCache.schema.getKeyColumn() + StringDecoder.decode("") + DatabaseFileCache.schema.getPathColumn() + StringDecoder.decode("") + DatabaseFileCache.schema.getTimeColumn() + StringDecoder.decode("");
        db.execSQL(query);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, StringDecoder.decode(""));
    }
}
