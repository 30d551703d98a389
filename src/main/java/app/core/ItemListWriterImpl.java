/*
 * Writes ContentList rows through a Room EntityInsertionAdapter whose SQL comes from
 * StringDecoder. Each row binds its id and its content list, which StringListCodec first turns
 * into one string. insertAll wraps the whole batch in a single transaction.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.db.SupportSQLiteStatement;

import java.util.List;

public class ItemListWriterImpl implements ItemListWriter {
    private final StringListCodec converter = new StringListCodec();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ContentList> adapter;

    public ItemListWriterImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.adapter = new EntityInsertionAdapter<ContentList>(appDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContentList value) {
                // Bind slots are 1-based. A null id is bound as SQL NULL rather than being passed
                // to bindString.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                String _tmp = ItemListWriterImpl.this.converter.serializeStringList(value.content);
                // If the codec yields null for the content list, slot 2 gets NULL, so bindString
                // never receives a null value.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
    }

    @Override // app.core.ItemListWriter
    public void insertAll(List<ContentList> values) {
        // setTransactionSuccessful is marked only after every row is inserted. If insert throws
        // partway, the finally block ends the transaction unmarked, and all rows from the list are
        // rolled back together.
        this.database.beginTransaction();
        try {
            this.adapter.insert(values);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
