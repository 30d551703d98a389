package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.components.PreferenceProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class for storing and retrieving preferences from a ContentProvider.
 */
public final class ProviderSettings {
    private final Context context;
    private static String intPath = StringDecoder.decode("");
    private static String longPath = StringDecoder.decode("");
    private static String booleanPath = StringDecoder.decode("");
    private static String doublePath = StringDecoder.decode("");
    private static String stringPath = StringDecoder.decode("");
    public static final CursorReader reader = new CursorReader(null);

    public ProviderSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.context = context;
    }

    public final static class CursorReader {
        private CursorReader() {
        }

        public CursorReader(DefaultConstructorMarker marker) {
            this();
        }

        public final String getIntPath() {
            return ProviderSettings.getIntPath();
        }

        public final String getLongPath() {
            return ProviderSettings.getLongPath();
        }

        public final String getBooleanPath() {
            return ProviderSettings.getBooleanPath();
        }

        public final String getStringPath() {
            return ProviderSettings.getStringPath();
        }

        public final String getDoublePath() {
            return ProviderSettings.getDoublePath();
        }

        private final String readStringFrom(Cursor cursor, String defValue) {
            if (cursor == null) {
                return defValue;
            }
            String value = cursor.moveToFirst() ? cursor.getString(0) : defValue;
            cursor.close();
            return value;
        }

        private final int readIntFrom(Cursor cursor, int defValue) {
            if (cursor == null) {
                return defValue;
            }
            int value = cursor.moveToFirst() ? cursor.getInt(0) : defValue;
            cursor.close();
            return value;
        }

        private final long readLongFrom(Cursor cursor, long defValue) {
            if (cursor == null) {
                return defValue;
            }
            long value = cursor.moveToFirst() ? cursor.getLong(0) : defValue;
            cursor.close();
            return value;
        }
    }

    public static final String getDoublePath() {
        return doublePath;
    }

    public static final String getLongPath() {
        return longPath;
    }

    public static final String getBooleanPath() {
        return booleanPath;
    }

    public static final String getStringPath() {
        return stringPath;
    }

    public static final String getIntPath() {
        return intPath;
    }

    public final String getString(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        try {
            Cursor cursor = this.context.getContentResolver().query(buildUri(key, stringPath), null, null, null, null);
            return reader.readStringFrom(cursor, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public final long getLong(String key, long defValue) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        try {
            Cursor cursor = this.context.getContentResolver().query(buildUri(key, longPath), null, null, null, null);
            return reader.readLongFrom(cursor, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public final int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        try {
            Cursor cursor = this.context.getContentResolver().query(buildUri(key, intPath), null, null, null, null);
            return reader.readIntFrom(cursor, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        ContentValues values = new ContentValues();
        values.put(key, value);
        try {
            this.context.getContentResolver().insert(buildUri(key, stringPath), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        ContentValues values = new ContentValues();
        values.put(key, value);
        try {
            this.context.getContentResolver().insert(buildUri(key, longPath), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        ContentValues values = new ContentValues();
        values.put(key, value);
        try {
            this.context.getContentResolver().insert(buildUri(key, intPath), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final Uri buildUri(String key, String type) {
        return PreferenceProvider.uris.buildUri(key, type);
    }
}
