/*
 * Reads and deletes rows from the app's CacheProvider through the ContentResolver, matching them
 * on a timestamp and a filter string passed as the two selection arguments in that order. Read
 * failures come back as null, and delete failures are ignored.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;

import app.components.CacheProvider;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {
    /**
     * Returns null if the resolver gives no cursor or any step throws; otherwise returns one
     * Record per row. A column missing from the cursor yields 0 or null for that field instead of
     * failing.
     */
    public static List<Record.Row> queryRecords(Context context, long timestamp, String filter) {
        Cursor query;
        List<Record.Row> arrayList;
        try {
            String selection = StringDecoder.decode("");
            query = context.getContentResolver().query(CacheProvider.buildContentUri(context), null, selection, new String[]{String.valueOf(timestamp), filter}, null);
            if (query == null) {
                return null;
            }
            arrayList = new ArrayList<>();
        } catch (Exception e) {
            return null;
        }
        try {
            while (query.moveToNext()) {
                int columnIndex = query.getColumnIndex(StringDecoder.decode(""));
                int thirdInt = 0;
                int firstInt = columnIndex >= 0 ? query.getInt(columnIndex) : 0;
                int columnIndex2 = query.getColumnIndex(StringDecoder.decode(""));
                String firstText = columnIndex2 >= 0 ? query.getString(columnIndex2) : null;
                int columnIndex3 = query.getColumnIndex(StringDecoder.decode(""));
                String secondText = columnIndex3 >= 0 ? query.getString(columnIndex3) : null;
                int columnIndex4 = query.getColumnIndex(StringDecoder.decode(""));
                int secondInt = columnIndex4 >= 0 ? query.getInt(columnIndex4) : 0;
                int columnIndex5 = query.getColumnIndex(StringDecoder.decode(""));
                String thirdText = columnIndex5 >= 0 ? query.getString(columnIndex5) : null;
                int columnIndex6 = query.getColumnIndex(StringDecoder.decode(""));
                if (columnIndex6 >= 0) {
                    thirdInt = query.getInt(columnIndex6);
                }
                // Values go to Record.create in the order they were read, with ints and texts
                // interleaved, so this order must match its parameters.
                arrayList.add(Record.create(firstInt, firstText, secondText, secondInt, thirdText, thirdInt));
            }
            // The cursor is closed on both the success and the failure path, so none is left open
            // when reading a row throws.
            query.close();
            return arrayList;
        } catch (Exception e) {
            query.close();
            return null;
        }
    }

    public static void deleteRecords(Context context, long timestamp, String filter) {
        try {
            context.getContentResolver().delete(CacheProvider.buildContentUri(context), StringDecoder.decode(""), new String[]{String.valueOf(timestamp), filter});
        } catch (Exception e) {
        }
    }
}
