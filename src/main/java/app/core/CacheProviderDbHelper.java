/*
 * SQLiteOpenHelper at version 1 that builds its schema with one stored statement. On any version
 * change it runs another stored statement and then onCreate again.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheProviderDbHelper extends SQLiteOpenHelper {
   private static final String SQL = StringDecoder.decode("");

   public CacheProviderDbHelper(Context context) {
      super(context, StringDecoder.decode(""), null, 1);
   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      database.execSQL(StringDecoder.decode(""));
   }

   /**
    * The default onDowngrade throws SQLiteException. Routing it to onUpgrade treats a lower
    * version the same way as a higher one.
    */
   @Override
   public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      this.onUpgrade(database, oldVersion, newVersion);
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.execSQL(StringDecoder.decode(""));
      this.onCreate(database);
   }
}
