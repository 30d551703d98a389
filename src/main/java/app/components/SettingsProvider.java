/*
 * Exposes named SharedPreferences files to other components through ContentProvider operations.
 * The first path segment of each URI names the file, the selection carries the preference key, and
 * getPrefs opens the file through PreferenceProvider. query reads a value whose kind is given as a
 * ValueType name in sortOrder, update writes one whose kind is a ValueType index inside the
 * content values, delete works on one key or the whole file, and call triggers apply or commit on
 * the file named by arg. When GlobalFlag is enabled, delete, update and query log their arguments.
 */
package app.components;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.core.GlobalFlag;
import app.core.PreferenceProvider;
import app.core.ValueType;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsProvider extends ContentProvider {

    /**
     * Assigned again in the static initializer.
     */
    private static String TAG = StringDecoder.decode("");

    @Override
    public boolean onCreate() {
        // No setup is needed here; each operation opens its preference file through getPrefs.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        if (GlobalFlag.isEnabled()) {
            Log.i(TAG, StringDecoder.decode("") + uri + StringDecoder.decode("") + selection);
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    Log.i(TAG, StringDecoder.decode("") + arg);
                }
            }
        }

        String prefs = uri.getPathSegments().get(0);
        // A non-empty selection targets one key, a null or empty one the whole file; both paths
        // return 0 rather than a row count.
        if (!TextUtils.isEmpty(selection)) {
            Intrinsics.checkNotNull(prefs, StringDecoder.decode(""));
            this.getPrefs(prefs).edit().remove(selection);
        } else {
            Intrinsics.checkNotNull(prefs, StringDecoder.decode(""));
            this.getPrefs(prefs).edit().clear();
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder logMessage;
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        if (GlobalFlag.isEnabled()) {
            logMessage = new StringBuilder().append(StringDecoder.decode("")).append(uri).append(StringDecoder.decode("")).append(values != null ? values.toString() : null).append(StringDecoder.decode("")).append(selection);
            Log.i(TAG, logMessage.toString());
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    Log.i(TAG, StringDecoder.decode("") + arg);
                }
            }
        }

        String prefs = uri.getPathSegments().get(0);
        // Both a key and content values are needed; otherwise -1 is returned.
        if (!TextUtils.isEmpty(selection) && values != null) {
            // The values hold an integer type code and the raw value under two separate keys.
            Integer typeCode = values.getAsInteger(StringDecoder.decode(""));
            Object value = values.get(StringDecoder.decode(""));
            // The code must index ValueType.values(): if there were four constants, codes 0 to 3
            // would pass and 4 would return -1.
            if (Intrinsics.compare(typeCode.intValue(), 0) >= 0 && Intrinsics.compare(typeCode.intValue(), ValueType.values().length) < 0) {
                ValueType[] types = ValueType.values();
                Intrinsics.checkNotNull(typeCode, StringDecoder.decode(""));
                ValueType typeObj = types[typeCode.intValue()];
                Intrinsics.checkNotNull(prefs, StringDecoder.decode(""));
                SharedPreferences sp = this.getPrefs(prefs);
                SharedPreferences.Editor editor = sp.edit();
                Intrinsics.checkNotNull(editor, StringDecoder.decode(""));
                if (selection == null) {
                    Intrinsics.throwNpe();
                }
                // The selected ValueType places the value into the editor under the key, and 0 is
                // returned for this path.
                typeObj.recordValueInPreferences$Settings(editor, selection, value);
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        // Inserts are not handled; null is returned for every call.
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Intrinsics.checkNotNullParameter(method, StringDecoder.decode(""));
        // A null arg does nothing; otherwise one method name leads to apply and another to commit,
        // each on a fresh editor of the file named by arg.
        if (arg != null) {
            if (Intrinsics.areEqual(StringDecoder.decode(""), method)) {
                this.getPrefs(arg).edit().apply();
            } else if (Intrinsics.areEqual(StringDecoder.decode(""), method)) {
                this.getPrefs(arg).edit().commit();
            }
        }

        // Every method name ends in the base implementation, which returns null.
        return super.call(method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        // sortOrder is required because it carries the ValueType name.
        Intrinsics.checkNotNullParameter(sortOrder, StringDecoder.decode(""));
        if (GlobalFlag.isEnabled()) {
            Log.i(TAG, StringDecoder.decode("") + uri);
            if (projection != null) {
                for (String column : projection) {
                    Log.i(TAG, StringDecoder.decode("") + column);
                }
            }

            Log.i(TAG, StringDecoder.decode("") + selection);
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    Log.i(TAG, StringDecoder.decode("") + arg);
                }
            }

            Log.i(TAG, StringDecoder.decode("") + sortOrder);
        }

        String prefs = uri.getPathSegments().get(0);
        // valueOf throws IllegalArgumentException when sortOrder names no ValueType constant.
        ValueType typeObj = ValueType.valueOf(sortOrder);

        try {
            Intrinsics.checkNotNull(prefs, StringDecoder.decode(""));
            // The ValueType reads the key's value, and its result is returned as a Cursor.
            return (Cursor) typeObj.queryValue$Settings(this.getPrefs(prefs), selection);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(StringDecoder.decode("") + e.getMessage(), e);
        }
    }

    private final SharedPreferences getPrefs(String name) {
        // Each operation opens its file through the shared PreferenceProvider instance; getContext
        // must be non-null, which holds once the provider is attached.
        PreferenceProvider provider = PreferenceProvider.instance;
        Context context = this.getContext();
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        return provider.getPreferencesTimed(context, name, false);
    }

    /**
     * Static instance of the marker type, built in the static initializer with a null marker
     * argument.
     */
    public static final SettingsProvider.ProviderMarker sentinel;
    public static final class ProviderMarker {
        private ProviderMarker() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor.
         */
        public ProviderMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
    static {
        TAG = StringDecoder.decode("");
        sentinel = new SettingsProvider.ProviderMarker((DefaultConstructorMarker) null);
    }
}
