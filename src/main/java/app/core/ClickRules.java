/*
 * Holds the Room migration from schema version 1 to 2, which runs one SQL statement on the
 * database passed to migrate.
 */
package app.core;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public class ClickRules {

    static final Migration rule = new Migration( 1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase event) {
            event.execSQL( StringDecoder.decode(""));
        }
    };

}
