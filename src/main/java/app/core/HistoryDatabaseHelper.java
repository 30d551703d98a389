package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The history database of the page provider (PageProvider): its one table is AlarmConfig's history
 * table; the page and bookmark tables live in CacheOpenHelper's database.
 */
public final class HistoryDatabaseHelper extends SQLiteOpenHelper {
    public HistoryDatabaseHelper(Context context) {
        super(context, StringDecoder.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode("") + AlarmConfig.INSTANCE.getHistoryTable() + StringDecoder.decode(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
