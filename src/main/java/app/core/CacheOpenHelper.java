/*
 * Opens the cache SQLite database, whose schema version comes from AlarmConfig.getPrimaryLimit().
 * Both tables are created from AlarmConfig's build statements. On any version change, onUpgrade
 * runs a statement built around each table's name before rebuilding that table, whatever the old
 * and new versions are.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheOpenHelper extends SQLiteOpenHelper {
    public CacheOpenHelper(Context context) {
        // Raising the value returned by getPrimaryLimit makes SQLiteOpenHelper call onUpgrade on
        // an existing database.
        super(context, StringDecoder.decode(""), null, AlarmConfig.INSTANCE.getPrimaryLimit());
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AlarmConfig.INSTANCE.buildPrimary());
        db.execSQL(AlarmConfig.INSTANCE.buildSecondary());
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StringDecoder.decode("") + AlarmConfig.INSTANCE.getPageTable() + StringDecoder.decode(""));
        db.execSQL(AlarmConfig.INSTANCE.buildPrimary());
        db.execSQL(StringDecoder.decode("") + AlarmConfig.INSTANCE.getBookmarkTable() + StringDecoder.decode(""));
        db.execSQL(AlarmConfig.INSTANCE.buildSecondary());
    }
}
