/*
 * Converts FPCourse objects to and from rows of a SQLite table managed by Room. The constructor
 * builds one insertion adapter that binds fifteen values in a fixed order, turning the target,
 * content and part fields into strings through two codec instances; insertCourses runs that
 * adapter inside a transaction. Each read method acquires a RoomSQLiteQuery, binds its arguments,
 * looks up the same fifteen column indexes by name, and rebuilds FPCourse objects field by field,
 * parsing the three string columns back with the same codecs. Every read closes its cursor and
 * releases its query in a finally block, and all methods share the database handle and the codecs.
 */
package app.core;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.arch.persistence.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class CourseDaoImpl implements CourseDao {
    /**
     * Room database handle shared by every method; it runs the queries, and insertCourses also
     * uses it to open and close the transaction.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert, so the bind order it defines
     * applies to every row written.
     */
    private final EntityInsertionAdapter<FPCourse> insertAdapter;
    /**
     * One codec serves both list fields, target and part, so both are written and read in the same
     * string format.
     */
    private final StringListCodec listConverter = new StringListCodec();
    /**
     * Codec for the content field alone; bind calls serializeContents on it and every read method
     * calls parseContents.
     */
    private final ContentJsonCodec contentConverter = new ContentJsonCodec();

    /**
     * Creates the insertion adapter at construction, so every insertCourses call uses the same
     * statement text and binding logic.
     */
    public CourseDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FPCourse>(database) {
            // Supplies the statement text the adapter compiles; its parameter positions must match
            // the indexes 1 to 15 that bind fills below.
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            // Called by the adapter once per course; it fills positions 1 to 15 in a fixed order
            // that must stay in step with createQuery and with the column reads in the query
            // methods.
            @Override
            public void bind(SupportSQLiteStatement statement, FPCourse course) {
                // A null string field is bound as SQL NULL rather than passed to bindString; the
                // same null branch guards each string value below.
                if (course.courseId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, course.courseId);
                }
                if (course.historyUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, course.historyUrl);
                }
                if (course.goodsId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, course.goodsId);
                }
                if (course.gender == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, course.gender);
                }
                if (course.coverUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, course.coverUrl);
                }
                // Integer fields have no null case and are bound directly as longs, widened from
                // the Java field type.
                statement.bindLong(6, course.isPaidCourse);
                if (course.smallcoverUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, course.smallcoverUrl);
                }
                statement.bindLong(8, course.duration);
                // The boolean is stored as 1 or 0; a true value binds 1, and the readers restore
                // it with getInt(...) != 0, which gives true again.
                statement.bindLong(9, course.isHot ? 1L : 0L);
                statement.bindLong(10, course.isIosPaidCourse);
                statement.bindLong(11, course.type);
                statement.bindLong(12, course.kcal);
                // The target list is bound as the codec's string form; if the codec returns null
                // for this field, the column gets NULL.
                String listJson = listConverter.serializeStringList(course.target);
                if (listJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, listJson);
                }
                // Content goes through the separate content codec, with the same null check before
                // binding.
                String contentJson = contentConverter.serializeContents(course.content);
                if (contentJson == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, contentJson);
                }
                // Part uses the same list codec as target, so the two columns share one string
                // format.
                String partJson = listConverter.serializeStringList(course.part);
                if (partJson == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, partJson);
                }
            }
        };
    }

    /**
     * Writes all courses in one transaction: setTransactionSuccessful is reached only if every
     * insert returns normally, and endTransaction in the finally block commits in that case or
     * rolls the whole batch back if an insert throws.
     */
    @Override
    public void insertCourses(List<FPCourse> courses) {
        database.beginTransaction();
        try {
            insertAdapter.insert(courses);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds its SQL at run time because the number of placeholders depends on the list; for ids
     * of size 3, appendPlaceholders adds three comma-separated markers and the query is acquired
     * with 3 arguments.
     */
    @Override
    public List<FPCourse> findCoursesByIds(List<String> ids) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append(StringDecoder.decode(""));
        int size = ids.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(StringDecoder.decode(""));
        // Stays 0 until the bind loop starts, so the acquired argument count equals ids.size(); it
        // then serves as a running offset.
        int argCount = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), size + argCount);
        // Binds ids in list order, so the first id goes to position 1; with ids ["a", "b"], "a"
        // binds at 1 and "b" at 2 as argCount steps from 0 to 1.
        for (String id : ids) {
            // A null entry in the list is bound as SQL NULL, not skipped, so the position count
            // still matches the placeholders.
            if (id == null) {
                query.bindNull(argCount + 1);
            } else {
                query.bindString(argCount + 1, id);
            }
            argCount++;
        }
        Cursor cursor = database.query(query);
        try {
            // Column indexes are resolved once, before the row loop, not once per row;
            // getColumnIndexOrThrow throws if a named column is absent from the result.
            int idxId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHistory = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGoodsId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGender = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxCover = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxSmall = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxDuration = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHot = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxIosPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxType = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxKcal = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxTarget = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxContent = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPart = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Presizes the list to the cursor's row count, so no resizing happens while rows are
            // added.
            List<FPCourse> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row; an empty result gives an empty list, not null.
            while (cursor.moveToNext()) {
                FPCourse course = new FPCourse();
                course.courseId = cursor.getString(idxId);
                course.historyUrl = cursor.getString(idxHistory);
                course.goodsId = cursor.getString(idxGoodsId);
                course.gender = cursor.getString(idxGender);
                course.coverUrl = cursor.getString(idxCover);
                course.isPaidCourse = cursor.getInt(idxPaid);
                course.smallcoverUrl = cursor.getString(idxSmall);
                course.duration = cursor.getInt(idxDuration);
                // Any nonzero stored value reads as true, which matches the 1/0 encoding used in
                // bind.
                course.isHot = cursor.getInt(idxHot) != 0;
                course.isIosPaidCourse = cursor.getInt(idxIosPaid);
                course.type = cursor.getInt(idxType);
                course.kcal = cursor.getInt(idxKcal);
                // The three string columns are turned back into objects by the same codecs that
                // produced them on insert.
                String target = cursor.getString(idxTarget);
                course.target = listConverter.parseStringList(target);
                String content = cursor.getString(idxContent);
                course.content = contentConverter.parseContents(content);
                String part = cursor.getString(idxPart);
                course.part = listConverter.parseStringList(part);
                result.add(course);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one course by a single bound argument and returns null when no row matches.
     */
    @Override
    public FPCourse getCourse(String id) {
        StringDecoder.decode("");
        int argCount = 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), argCount);
        // A null id is bound as SQL NULL rather than rejected.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        Cursor cursor = database.query(query);
        try {
            // Looks up the same fifteen column names as the list readers, so the row mapping is
            // identical in every read method.
            int idxId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHistory = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGoodsId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGender = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxCover = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxSmall = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxDuration = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHot = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxIosPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxType = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxKcal = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxTarget = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxContent = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPart = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            FPCourse result;
            // Only the first row is read; any further rows in the result are ignored.
            if (cursor.moveToFirst()) {
                result = new FPCourse();
                result.courseId = cursor.getString(idxId);
                result.historyUrl = cursor.getString(idxHistory);
                result.goodsId = cursor.getString(idxGoodsId);
                result.gender = cursor.getString(idxGender);
                result.coverUrl = cursor.getString(idxCover);
                result.isPaidCourse = cursor.getInt(idxPaid);
                result.smallcoverUrl = cursor.getString(idxSmall);
                result.duration = cursor.getInt(idxDuration);
                result.isHot = cursor.getInt(idxHot) != 0;
                result.isIosPaidCourse = cursor.getInt(idxIosPaid);
                result.type = cursor.getInt(idxType);
                result.kcal = cursor.getInt(idxKcal);
                String target = cursor.getString(idxTarget);
                result.target = listConverter.parseStringList(target);
                String content = cursor.getString(idxContent);
                result.content = contentConverter.parseContents(content);
                String part = cursor.getString(idxPart);
                result.part = listConverter.parseStringList(part);
            } else {
                // No matching row yields null, so callers must check for it before using the
                // result.
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Takes no arguments, so the query is acquired with an argument count of 0 and nothing is
     * bound.
     */
    @Override
    public List<FPCourse> getAllCourses() {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        Cursor cursor = database.query(query);
        try {
            int idxId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHistory = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGoodsId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGender = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxCover = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxSmall = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxDuration = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHot = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxIosPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxType = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxKcal = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxTarget = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxContent = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPart = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Capacity comes from getCount as in the other list readers; with no rows the method
            // returns an empty list.
            List<FPCourse> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FPCourse course = new FPCourse();
                course.courseId = cursor.getString(idxId);
                course.historyUrl = cursor.getString(idxHistory);
                course.goodsId = cursor.getString(idxGoodsId);
                course.gender = cursor.getString(idxGender);
                course.coverUrl = cursor.getString(idxCover);
                course.isPaidCourse = cursor.getInt(idxPaid);
                course.smallcoverUrl = cursor.getString(idxSmall);
                course.duration = cursor.getInt(idxDuration);
                course.isHot = cursor.getInt(idxHot) != 0;
                course.isIosPaidCourse = cursor.getInt(idxIosPaid);
                course.type = cursor.getInt(idxType);
                course.kcal = cursor.getInt(idxKcal);
                String target = cursor.getString(idxTarget);
                course.target = listConverter.parseStringList(target);
                String content = cursor.getString(idxContent);
                course.content = contentConverter.parseContents(content);
                String part = cursor.getString(idxPart);
                course.part = listConverter.parseStringList(part);
                result.add(course);
            }
            return result;
        } finally {
            // The cursor is closed before the query is released, the same order used in every read
            // method.
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs a query with one bound argument and maps every returned row; the category is passed
     * through unchanged.
     */
    @Override
    public List<FPCourse> findCoursesByCategory(String category) {
        StringDecoder.decode("");
        int argCount = 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), argCount);
        // A null category is bound as SQL NULL instead of throwing.
        if (category == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, category);
        }
        Cursor cursor = database.query(query);
        try {
            int idxId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHistory = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGoodsId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGender = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxCover = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxSmall = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxDuration = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHot = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxIosPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxType = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxKcal = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxTarget = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxContent = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPart = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Same row loop as findCoursesByIds, so a query with no matches returns an empty list.
            List<FPCourse> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FPCourse course = new FPCourse();
                course.courseId = cursor.getString(idxId);
                course.historyUrl = cursor.getString(idxHistory);
                course.goodsId = cursor.getString(idxGoodsId);
                course.gender = cursor.getString(idxGender);
                course.coverUrl = cursor.getString(idxCover);
                course.isPaidCourse = cursor.getInt(idxPaid);
                course.smallcoverUrl = cursor.getString(idxSmall);
                course.duration = cursor.getInt(idxDuration);
                course.isHot = cursor.getInt(idxHot) != 0;
                course.isIosPaidCourse = cursor.getInt(idxIosPaid);
                course.type = cursor.getInt(idxType);
                course.kcal = cursor.getInt(idxKcal);
                String target = cursor.getString(idxTarget);
                course.target = listConverter.parseStringList(target);
                String content = cursor.getString(idxContent);
                course.content = contentConverter.parseContents(content);
                String part = cursor.getString(idxPart);
                course.part = listConverter.parseStringList(part);
                result.add(course);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds the keyword exactly as given, with no trimming or escaping, and maps every returned
     * row into a course list.
     */
    @Override
    public List<FPCourse> findCoursesByKeyword(String keyword) {
        StringDecoder.decode("");
        int argCount = 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), argCount);
        // A null keyword is bound as SQL NULL, the same as the other single-argument readers.
        if (keyword == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keyword);
        }
        Cursor cursor = database.query(query);
        try {
            int idxId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHistory = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGoodsId = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxGender = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxCover = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxSmall = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxDuration = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxHot = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxIosPaid = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxType = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxKcal = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxTarget = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxContent = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            int idxPart = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
            // Builds the result with the same per-row mapping as the other readers; an empty
            // result gives an empty list.
            List<FPCourse> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FPCourse course = new FPCourse();
                course.courseId = cursor.getString(idxId);
                course.historyUrl = cursor.getString(idxHistory);
                course.goodsId = cursor.getString(idxGoodsId);
                course.gender = cursor.getString(idxGender);
                course.coverUrl = cursor.getString(idxCover);
                course.isPaidCourse = cursor.getInt(idxPaid);
                course.smallcoverUrl = cursor.getString(idxSmall);
                course.duration = cursor.getInt(idxDuration);
                course.isHot = cursor.getInt(idxHot) != 0;
                course.isIosPaidCourse = cursor.getInt(idxIosPaid);
                course.type = cursor.getInt(idxType);
                course.kcal = cursor.getInt(idxKcal);
                String target = cursor.getString(idxTarget);
                course.target = listConverter.parseStringList(target);
                String content = cursor.getString(idxContent);
                course.content = contentConverter.parseContents(content);
                String part = cursor.getString(idxPart);
                course.part = listConverter.parseStringList(part);
                result.add(course);
            }
            return result;
        } finally {
            // Closes the cursor and releases the pooled query even when mapping throws, as in
            // every other read method.
            cursor.close();
            query.release();
        }
    }
}
