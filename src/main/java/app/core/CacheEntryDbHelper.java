/*
 * SQLiteOpenHelper at schema version 1. Its onCreate runs one stored SQL statement the first time
 * the database is opened, and onUpgrade does nothing.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheEntryDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = StringDecoder.decode("");

    CacheEntryDbHelper(Context context) {
        super(context, StringDecoder.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = StringDecoder.decode("");
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
