/*
 * Small database chores for the A/B-test store: closing cursors and ending transactions without
 * tripping on null or already finished ones, and copying the database file to a .bak beside it.
 * Copy errors are logged through PushLog, never thrown.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Database chores of the A/B-test store (LocalStore, DbSyncWriter): closing a cursor, ending a
 * transaction, and keeping a copy of the database file beside it after each access.
 */
final class DeviceUtil {
    private DeviceUtil() {
    }

    static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    static void endDbTransaction(SQLiteDatabase db) {
        // endTransaction commits only if the caller called setTransactionSuccessful; otherwise the
        // work is rolled back.
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }

    static void backupDatabase(Context context, String name) {
        File source = context.getDatabasePath(name);
        // A missing database file means there is nothing to copy.
        if (source == null || !source.exists()) {
            return;
        }
        // Same path plus ".bak"; an existing backup is overwritten.
        File target = new File(source.getPath() + ".bak");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of file, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            PushLog.logException(e);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                PushLog.logException(e);
            }
        }
    }
}
