/*
 * Stores SubCourse records through a Room EntityInsertionAdapter, binding seven parameters per
 * row. These are three nullable strings, two numbers, and two list fields that StringListCodec and
 * ContentJsonCodec turn into text. save inserts the whole list inside one transaction, so either
 * all rows are written or none are.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.db.SupportSQLiteStatement;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.SubCourse;

public class SubCourseSaverImpl implements SubCourseSaver {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SubCourse> adapter;
    /**
     * Each instance creates its own codecs, which are used only inside bind. target goes through
     * the string-list codec, and content goes through the content codec.
     */
    private final StringListCodec targetConverter = new StringListCodec();
    private final ContentJsonCodec contentConverter = new ContentJsonCodec();

    public SubCourseSaverImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.adapter = new EntityInsertionAdapter<SubCourse>(appDatabase) {
            @Override
            public String createQuery() {
                // The insert SQL comes from StringDecoder; its placeholder order must match the
                // seven bind slots below.
                return StringDecoder.decode("f3Y3J2NhQXYzGGt0NXp0cHMYLSxlekFZEk1bbgZZQEFFXTsUAFVJWRJNW1IKQ0dAU3EAAh1VAlYXXUtkF1pVH1ZLCQNdWQJWF11LZBdaVR9WXBEQUEEIVg9YFVEOVVRfVhQEFlBHBlwVWBVRBllbR1NWEAIYFTd4LW18YkUeCh8JFFtODhleFV4UBhg=");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubCourse value) {
                // Slots 1 to 3 are nullable strings, each bound as NULL when absent rather than
                // passed to bindString.
                if (value.subcourseId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.subcourseId);
                }
                if (value.coverUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.coverUrl);
                }
                if (value.smallcoverUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.smallcoverUrl);
                }
                // duration and kcal are bound directly with bindLong, without a null check.
                stmt.bindLong(4, value.duration);
                stmt.bindLong(5, value.kcal);
                // A null result from the codec is bound as NULL, so slot 6 never receives a null
                // string.
                String _tmp = SubCourseSaverImpl.this.targetConverter.serializeStringList(value.target);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // The same null rule applies to the serialized content in slot 7.
                String _tmp_2 = SubCourseSaverImpl.this.contentConverter.serializeContents(value.content);
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
            }
        };
    }

    @Override // app.core.SubCourseSaver
    public void save(List<SubCourse> values) {
        // setTransactionSuccessful runs only after every row is inserted. A throw mid-list skips
        // it, and endTransaction rolls back every row from this call.
        this.database.beginTransaction();
        try {
            this.adapter.insert(values);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
