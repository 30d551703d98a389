package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The A/B-test database the service side keeps (LocalStore reads it, DbSyncWriter writes it):
 * the triggered names, the config key/values, the experiment records and their attributes.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    static final String DB_NAME = StringDecoder.decode("");

    DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
