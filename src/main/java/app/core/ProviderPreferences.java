/*
 * Implements SharedPreferences by sending every read and write through a ContentResolver rather
 * than a local file. Each getter calls query2 with the preferences name, the key as the selection
 * and a ValueType whose text travels as the sort order. It parses the first column of the first
 * row, or falls back to the caller's default. The lazily created ProviderEditor writes each put
 * through an update at once, uses delete for remove and clear, and issues a provider call for
 * apply and commit. Change listeners are not supported: both listener methods throw.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.Set;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProviderPreferences
implements SharedPreferences {
    /**
     * Log tag for the optional diagnostic messages; ProviderEditor reads it through
     * access$getTag$cp.
     */
    private static String tag;
    public static final Defaults defaults;
    private final Context context;
    /**
     * Created on the first edit() and then reused, so all callers share one editor for this name.
     */
    private ProviderEditor editor;
    private final String prefsName;

    static {
        tag = StringDecoder.decode("");
        defaults = new Defaults(null);
        tag = StringDecoder.decode("");
    }

    public ProviderPreferences(Context context, String string) {
        try {
            Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
            this.prefsName = string;
            // Stores the application context rather than the one passed in, so the kept context
            // lives as long as the application.
            context = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
            this.context = context;
            // The check runs after both fields are set, but the thrown exception means no instance
            // reaches the caller.
            if (TextUtils.isEmpty((CharSequence)this.prefsName)) {
                throw (Throwable)new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final Context access$getContext$p(ProviderPreferences providerPreferences) {
        return providerPreferences.context;
    }

    public static final String access$getTag$cp() {
        return tag;
    }

    /**
     * Returns the parsed value, or the given default when the cursor is null, has no row, or holds
     * null in column 0. The key goes in the selection slot and the ValueType text in the
     * sort-order slot, so those two slots carry the whole lookup.
     */
    private final Object query2(String string, String string2, Object object, ValueType valueType) {
        try {
            Cursor cursor;
            Uri uri = UriFactory.INSTANCE.buildUri(this.context, string);
            try {
                cursor = this.getResolver(this.context).query(uri, null, string2, null, valueType.toString());
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // An IllegalArgumentException whose message contains a particular marker text
                // becomes a ClassCastException, which is what SharedPreferences getters throw for
                // a stored value of the wrong type. Any other IllegalArgumentException is rethrown
                // as is.
                if (illegalArgumentException.getMessage() != null) {
                    String message = illegalArgumentException.getMessage();
                    if (message == null) {
                        Intrinsics.throwNpe();
                    }
                    if (StringsKt.contains((CharSequence)message, (CharSequence)StringDecoder.decode(""), false)) {
                        throw (Throwable)new ClassCastException(illegalArgumentException.getMessage());
                    }
                }
                throw (Throwable)illegalArgumentException;
            }
            Object object2;
            try {
                // Only the first row and its column 0 are read; further rows are ignored.
                if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                    object2 = valueType.parseValueFromCursor$Settings(cursor);
                } else {
                    object2 = object;
                }
            }
            finally {
                // Closing in finally releases the cursor even when parsing throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Logging is gated by GlobalFlag, so the name, key and values reach the log only when
            // it is enabled.
            if (GlobalFlag.isEnabled()) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                builder.append(string);
                builder.append(StringDecoder.decode(""));
                builder.append(string2);
                builder.append(StringDecoder.decode(""));
                builder.append(object);
                builder.append(StringDecoder.decode(""));
                builder.append(object2);
                Log.i(tag, builder.toString());
            }
            return object2;
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public boolean contains(String string) {
        Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
        // Passes false as the default, so a missing key reads as not contained.
        Object object = this.query2(this.prefsName, string, false, ValueType.CONTAINS);
        // A null result would make the unboxing below throw, so it is reported as
        // TypeCastException first.
        if (object == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return (Boolean)object;
    }

    public SharedPreferences.Editor edit() {
        ProviderEditor providerEditor = this.editor;
        // Double-checked creation under this instance's lock; the outer check avoids locking once
        // the editor exists.
        if (providerEditor == null) {
            synchronized (this) {
                providerEditor = this.editor;
                if (providerEditor == null) {
                    providerEditor = new ProviderEditor(this.context, this.prefsName);
                    this.editor = providerEditor;
                }
            }
        }
        return providerEditor;
    }

    public Map<String, ?> getAll() {
        // Sends a null key and a null default, so an empty answer from the provider makes this
        // return null rather than an empty map.
        return (Map)this.query2(this.prefsName, null, null, ValueType.ALL);
    }

    public boolean getBoolean(String string, boolean bl) {
        Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
        Object object = this.query2(this.prefsName, string, bl, ValueType.BOOLEAN);
        if (object == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return (Boolean)object;
    }

    protected final ContentResolver getResolver(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkExpressionValueIsNotNull(contentResolver, StringDecoder.decode(""));
        return contentResolver;
    }

    public float getFloat(String string, float f) {
        Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
        Object object = this.query2(this.prefsName, string, Float.valueOf(f), ValueType.FLOAT);
        if (object == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return ((Float)object).floatValue();
    }

    public int getInt(String string, int n) {
        Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
        Object object = this.query2(this.prefsName, string, n, ValueType.INT);
        if (object == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return (Integer)object;
    }

    public long getLong(String string, long l) {
        Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
        Object object = this.query2(this.prefsName, string, l, ValueType.LONG);
        if (object == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return (Long)object;
    }

    public String getString(String string, String string2) {
        // Unlike most other getters, the key is not null-checked here, and a null default can come
        // back as is.
        return (String)this.query2(this.prefsName, string, string2, ValueType.STRING);
    }

    public Set<String> getStringSet(String string, Set<String> set) {
        Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
        return (Set)this.query2(this.prefsName, string, set, ValueType.STRING_SET);
    }

    public void registerOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        try {
            Intrinsics.checkParameterIsNotNull(onSharedPreferenceChangeListener, StringDecoder.decode(""));
            // Throws UnsupportedOperationException after the null check, so callers cannot be
            // notified of changes this way.
            throw (Throwable)new UnsupportedOperationException(StringDecoder.decode(""));
        }
        catch (Throwable throwable) {
            throw ProviderPreferences.rethrow(throwable);
        }
    }

    public void unregisterOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        try {
            Intrinsics.checkParameterIsNotNull(onSharedPreferenceChangeListener, StringDecoder.decode(""));
            // Behaves like registration: it throws UnsupportedOperationException after the null
            // check.
            throw (Throwable)new UnsupportedOperationException(StringDecoder.decode(""));
        }
        catch (Throwable throwable) {
            throw ProviderPreferences.rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Editor whose put, remove and clear calls reach the provider immediately rather than being
     * held until commit or apply.
     */
    final class ProviderEditor
    implements SharedPreferences.Editor {
        private final Context context;
        private final String prefsName;

        public ProviderEditor(Context context, String string) {
            Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
            this.prefsName = string;
            context = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
            this.context = context;
        }

        private final void callProvider(String string, String string2) {
            Uri uri = UriFactory.INSTANCE.buildUri(this.context, string);
            // Asks the provider to run a named method with the preferences name as its argument;
            // the returned Bundle is discarded.
            ProviderPreferences.this.getResolver(this.context).call(uri, string2, string, null);
        }

        /**
         * Converts the value through its ValueType into ContentValues and updates the row selected
         * by the key; the count of updated rows is only logged.
         */
        private final void updateValue(String string, String string2, Object object, ValueType valueType) {
            Uri uri = UriFactory.INSTANCE.buildUri(this.context, string);
            ContentValues contentValues = valueType.createContentValue(object);
            int n = ProviderPreferences.this.getResolver(this.context).update(uri, contentValues, string2, null);
            if (GlobalFlag.isEnabled()) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                builder.append(string);
                builder.append(StringDecoder.decode(""));
                builder.append(string2);
                builder.append(StringDecoder.decode(""));
                builder.append(object);
                builder.append(StringDecoder.decode(""));
                builder.append(valueType.toString());
                builder.append(StringDecoder.decode(""));
                builder.append(n);
                Log.i(ProviderPreferences.access$getTag$cp(), builder.toString());
            }
        }

        public void apply() {
            // Does no local work, because each put has already been written; it only signals the
            // provider.
            this.callProvider(this.prefsName, StringDecoder.decode(""));
        }

        public SharedPreferences.Editor clear() {
            // Deletes everything under this name at once, using the outer instance's context
            // rather than the editor's own field.
            Uri uri = UriFactory.INSTANCE.buildUri(ProviderPreferences.access$getContext$p(ProviderPreferences.this), this.prefsName);
            ProviderPreferences.this.getResolver(ProviderPreferences.access$getContext$p(ProviderPreferences.this)).delete(uri, null, null);
            return (SharedPreferences.Editor)this;
        }

        public boolean commit() {
            this.callProvider(this.prefsName, StringDecoder.decode(""));
            // Returns true without looking at the provider's answer, so a failed write is not
            // reported here.
            return true;
        }

        public SharedPreferences.Editor putBoolean(String string, boolean bl) {
            Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
            this.updateValue(this.prefsName, string, bl, ValueType.BOOLEAN);
            return (SharedPreferences.Editor)this;
        }

        public SharedPreferences.Editor putFloat(String string, float f) {
            // Unlike putBoolean and putStringSet, the key is not null-checked here and passes
            // straight into the update selection.
            this.updateValue(this.prefsName, string, Float.valueOf(f), ValueType.FLOAT);
            return (SharedPreferences.Editor)this;
        }

        public SharedPreferences.Editor putInt(String string, int n) {
            this.updateValue(this.prefsName, string, n, ValueType.INT);
            return (SharedPreferences.Editor)this;
        }

        public SharedPreferences.Editor putLong(String string, long l) {
            this.updateValue(this.prefsName, string, l, ValueType.LONG);
            return (SharedPreferences.Editor)this;
        }

        public SharedPreferences.Editor putString(String string, String string2) {
            this.updateValue(this.prefsName, string, string2, ValueType.STRING);
            return (SharedPreferences.Editor)this;
        }

        public SharedPreferences.Editor putStringSet(String string, Set<String> set) {
            Intrinsics.checkParameterIsNotNull(string, StringDecoder.decode(""));
            this.updateValue(this.prefsName, string, set, ValueType.STRING_SET);
            return (SharedPreferences.Editor)this;
        }

        public SharedPreferences.Editor remove(String string) {
            // Only a non-empty key reaches the provider, as a delete whose selection is the key.
            if (!TextUtils.isEmpty((CharSequence)string)) {
                Uri uri = UriFactory.INSTANCE.buildUri(this.context, this.prefsName);
                ContentResolver contentResolver = ProviderPreferences.this.getResolver(this.context);
                if (string == null) {
                    Intrinsics.throwNpe();
                }
                contentResolver.delete(uri, string, null);
            } else {
                // An empty or null key is not deleted. A stack trace is printed and the editor is
                // still returned, so chained calls go on.
                new UnsupportedOperationException(StringDecoder.decode("") + this.prefsName + StringDecoder.decode("") + string).printStackTrace();
            }
            return (SharedPreferences.Editor)this;
        }
    }

    /**
     * Holds no state and is created once in the static initializer.
     */
    public static final class Defaults {
        private Defaults() {
        }

        public Defaults(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
