package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheOpenHelper extends SQLiteOpenHelper {
    public CacheOpenHelper(Context context) {
        super(context, StringDecoder.decode(""), null, AlarmConfig.instance.getPrimaryLimit());
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AlarmConfig.instance.buildPrimary());
        db.execSQL(AlarmConfig.instance.buildSecondary());
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StringDecoder.decode("") + AlarmConfig.instance.getHead() + StringDecoder.decode(""));
        db.execSQL(AlarmConfig.instance.buildPrimary());
        db.execSQL(StringDecoder.decode("") + AlarmConfig.instance.getBodyStart() + StringDecoder.decode(""));
        db.execSQL(AlarmConfig.instance.buildSecondary());
    }
}
