/*
 * Each constant carries the conversions for its kind at both ends. The client uses
 * createContentValue and parseValueFromCursor$Settings, and the provider uses
 * recordValueInPreferences$Settings and queryValue$Settings. Booleans cross as 1 or 0 and string
 * sets as JSON array text, and readColumn reverses both. CONTAINS and ALL are only used for
 * queries, so both write methods throw UnsupportedOperationException for them.
 */
package app.core;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The value kinds that ProviderPreferences asks app.components.SettingsProvider for: the client
 * packs a value into ContentValues (kind ordinal and value) and reads the answer cursor back;
 * the provider writes the value into the preferences editor and answers queries with a cursor.
 * A string set travels as a JSON array; ALL answers one row per entry (key, value, kind).
 */
public enum ValueType {
    /**
     * Declaration order matters. createContentValue writes ordinal(), so inserting or moving a
     * constant changes the number stored under the type key.
     */
    CONTAINS,
    ALL,
    BOOLEAN,
    FLOAT,
    INT,
    LONG,
    STRING,
    STRING_SET;

    private static final String KEY_TYPE = StringDecoder.decode("");
    private static final String KEY_VALUE = StringDecoder.decode("");

    public final ContentValues createContentValue(Object value) {
        ContentValues values = new ContentValues();
        // The kind is stored as its ordinal, e.g. STRING is 6 and STRING_SET is 7.
        values.put(KEY_TYPE, ordinal());
        switch (this) {
            case BOOLEAN:
                // A value of the wrong class throws ClassCastException. A null value passes the
                // cast and is stored as null.
                values.put(KEY_VALUE, (Boolean) value);
                break;
            case FLOAT:
                values.put(KEY_VALUE, (Float) value);
                break;
            case INT:
                values.put(KEY_VALUE, (Integer) value);
                break;
            case LONG:
                values.put(KEY_VALUE, (Long) value);
                break;
            case STRING:
                values.put(KEY_VALUE, (String) value);
                break;
            case STRING_SET:
                // A set becomes JSON array text in the set's iteration order, e.g. {a, b} may give
                // ["a","b"].
                values.put(KEY_VALUE, value == null ? null : new JSONArray((Set<?>) value).toString());
                break;
            default:
                throw new UnsupportedOperationException(name());
        }
        return values;
    }

    public final void recordValueInPreferences$Settings(SharedPreferences.Editor editor, String key, Object value) {
        switch (this) {
            case BOOLEAN:
                // A boolean may also arrive as text. parseBoolean accepts only "true", ignoring
                // case, so any other text, including the "null" made from a null value, writes
                // false.
                editor.putBoolean(key, value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value)));
                break;
            case FLOAT:
                // Numeric kinds accept any Number and narrow it, e.g. a Long 5 written as INT
                // becomes 5. A null value throws NullPointerException.
                editor.putFloat(key, ((Number) value).floatValue());
                break;
            case INT:
                editor.putInt(key, ((Number) value).intValue());
                break;
            case LONG:
                editor.putLong(key, ((Number) value).longValue());
                break;
            case STRING:
                editor.putString(key, (String) value);
                break;
            case STRING_SET:
                // Expects the JSON text made by createContentValue and turns it back into a set.
                editor.putStringSet(key, value == null ? null : toSet((String) value));
                break;
            default:
                throw new UnsupportedOperationException(name());
        }
    }

    public final Cursor queryValue$Settings(SharedPreferences prefs, String key) {
        // ALL ignores key and lists every stored entry. An entry whose class typeOf does not
        // recognise is left out.
        if (this == ALL) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value", "type"});
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                ValueType type = typeOf(entry.getValue());
                if (type != null) {
                    cursor.addRow(new Object[]{entry.getKey(), toCursorValue(type, entry.getValue()), type.name()});
                }
            }
            return cursor;
        }
        // Every other kind answers in a single value column. A missing key gives a cursor with no
        // rows, which the reader has to detect before calling readColumn.
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        if (this == CONTAINS) {
            // CONTAINS always answers with exactly one row, holding 1 or 0.
            cursor.addRow(new Object[]{prefs.contains(key) ? 1 : 0});
            return cursor;
        }
        if (!prefs.contains(key)) {
            return cursor;
        }
        Object value;
        switch (this) {
            case BOOLEAN:
                // The defaults never apply because contains was checked first. A key stored with a
                // different type makes the getter throw ClassCastException.
                value = prefs.getBoolean(key, false);
                break;
            case FLOAT:
                value = prefs.getFloat(key, 0f);
                break;
            case INT:
                value = prefs.getInt(key, 0);
                break;
            case LONG:
                value = prefs.getLong(key, 0L);
                break;
            case STRING:
                value = prefs.getString(key, null);
                break;
            // Only STRING_SET reaches this default, since ALL and CONTAINS have already returned.
            default:
                value = prefs.getStringSet(key, null);
                break;
        }
        cursor.addRow(new Object[]{toCursorValue(this, value)});
        return cursor;
    }

    public final Object parseValueFromCursor$Settings(Cursor cursor) {
        if (this == ALL) {
            HashMap<String, Object> map = new HashMap<>();
            // Reads the current row before moving on, so the cursor must already sit on its first
            // row.
            do {
                // The third column holds the kind's name. valueOf maps it back and throws for an
                // unknown name.
                ValueType type = valueOf(cursor.getString(2));
                map.put(cursor.getString(0), cursor.isNull(1) ? null : type.readColumn(cursor, 1));
            } while (cursor.moveToNext());
            return map;
        }
        // Single-value kinds read column 0 of the current row, so the caller must first move the
        // cursor onto it.
        return readColumn(cursor, 0);
    }

    private Object readColumn(Cursor cursor, int column) {
        switch (this) {
            case CONTAINS:
            case BOOLEAN:
                // CONTAINS and BOOLEAN read true only for 1, matching the 1 or 0 that
                // queryValue$Settings writes.
                return cursor.getInt(column) == 1;
            case FLOAT:
                return cursor.getFloat(column);
            case INT:
                return cursor.getInt(column);
            case LONG:
                return cursor.getLong(column);
            case STRING:
                return cursor.getString(column);
            case STRING_SET:
                return toSet(cursor.getString(column));
            default:
                throw new UnsupportedOperationException(name());
        }
    }

    /**
     * A null stays null, and ALL reads a null column back as null. Types other than BOOLEAN and
     * STRING_SET pass through unchanged.
     */
    private static Object toCursorValue(ValueType type, Object value) {
        if (value == null) {
            return null;
        }
        if (type == BOOLEAN) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (type == STRING_SET) {
            return new JSONArray((Set<?>) value).toString();
        }
        return value;
    }

    /**
     * The checked classes do not overlap, so the order of the checks does not matter. Any other
     * class returns null.
     */
    private static ValueType typeOf(Object value) {
        if (value instanceof Boolean) return BOOLEAN;
        if (value instanceof Float) return FLOAT;
        if (value instanceof Integer) return INT;
        if (value instanceof Long) return LONG;
        if (value instanceof String) return STRING;
        if (value instanceof Set) return STRING_SET;
        return null;
    }

    /**
     * Malformed JSON is printed and gives an empty set. Duplicates collapse, e.g. ["a","a"] gives
     * {a}.
     */
    private static Set<String> toSet(String json) {
        HashSet<String> set = new HashSet<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return set;
    }
}
