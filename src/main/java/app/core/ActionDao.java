/*
 * Stores and loads FPAction rows through Room. saveActions writes a whole list through one
 * EntityInsertionAdapter inside a transaction. That adapter's bind maps six FPAction fields onto
 * positional parameters and turns the part list into one string with StringListCodec. findAction
 * runs a one-argument query, reads the first row by column name and rebuilds an FPAction, parsing
 * part back with the same codec.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPAction;

public class ActionDao implements ActionRepository {
    /**
     * One codec serves both bind and findAction, so a list written by serializeStringList is read
     * back by parseStringList on the same object.
     */
    private final StringListCodec converter = new StringListCodec();
    private final RoomDatabase database;
    private final EntityInsertionAdapter inserter;

    public ActionDao(RoomDatabase database) {
        this.database = database;
        // Room calls createQuery for the statement text and then bind once per entity; positions 1
        // to 6 here must match the placeholders in that statement.
        this.inserter = new EntityInsertionAdapter<FPAction>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FPAction action) {
                // Nullable strings go through bindNull rather than passing null to bindString.
                if (action.actionId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, action.actionId);
                }
                if (action.coverUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, action.coverUrl);
                }
                if (action.videoUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, action.videoUrl);
                }
                statement.bindLong(4, action.difficult);
                String part = ActionDao.this.converter.serializeStringList(action.part);
                if (part == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, part);
                }
                statement.bindLong(6, action.duration);
            }
        };
    }

    @Override
    public void saveActions(List<FPAction> actions) {
        // If insert throws partway through, setTransactionSuccessful is skipped and endTransaction
        // rolls back, so a batch is stored all or nothing.
        this.database.beginTransaction();
        try {
            this.inserter.insert(actions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public FPAction findAction(String actionId) {
        StringDecoder.decode("");
        // The second argument, 1, is the count of bind arguments and matches the single actionId
        // bound next.
        RoomSQLiteQuery first = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        if (actionId == null) {
            first.bindNull(1);
        } else {
            first.bindString(1, actionId);
        }
        Cursor query = this.database.query(first);
        try {
            // Indexes are looked up by name once; getColumnIndexOrThrow throws if the result lacks
            // a column.
            int columnIndexOrThrow = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow(StringDecoder.decode(""));
            FPAction action1 = null;
            // Only the first row is read; with no match the method returns null.
            if (query.moveToFirst()) {
                String string = query.getString(columnIndexOrThrow);
                String str = query.getString(columnIndexOrThrow2);
                String str2 = query.getString(columnIndexOrThrow3);
                int i = query.getInt(columnIndexOrThrow4);
                List<String> parts = this.converter.parseStringList(query.getString(columnIndexOrThrow5));
                FPAction action = new FPAction(string, str, str2, i, parts, query.getInt(
                        columnIndexOrThrow6));
                action1 = action;
            }
            return action1;
        } finally {
            query.close();
            first.release();
        }
    }
}
