/*
 * Stores and reads string and long values through the app's content provider, with one URI per key
 * built by PreferenceProvider.uris from the key, a column name and a data type. Each public getter
 * or setter picks the primary or secondary column name for its type and passes it to a private
 * query or insert helper on the shared INSTANCE. Reads return the first column of the cursor's
 * first row, or the caller's default (an empty string or 0) when there is no context, resolver or
 * row, or when anything throws. Writes in those cases are dropped without any signal to the
 * caller.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.components.PreferenceProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * ****************************************************************************************
 * SettingsStore
 *
 * Reads and writes string and long values through the app's content provider.
 *
 * ****************************************************************************************
 */
public final class SettingsStore
{
    /**
     * Column names passed to the helpers; each one is both part of the URI and the ContentValues
     * key on insert.
     */
    private static String prefStringA = StringDecoder.decode("");
    private static String prefStringB = StringDecoder.decode("");
    private static String prefStringC = StringDecoder.decode("");
    private static String prefStringD = StringDecoder.decode("");
    private static String prefStringE = StringDecoder.decode("");
    private static String prefLongA = StringDecoder.decode("");
    private static String prefLongB = StringDecoder.decode("");

    /**
     * Shared singleton used by the static setters; the private constructor prevents other
     * instances.
     */
    public static final SettingsStore INSTANCE;

    private SettingsStore() {}

    static
    {
        INSTANCE = new SettingsStore();
	    prefStringA = StringDecoder.decode("");
	    prefStringB = StringDecoder.decode("");
	    prefLongA = StringDecoder.decode("");
	    prefStringC = StringDecoder.decode("");
	    prefLongB = StringDecoder.decode("");
	    prefStringD = StringDecoder.decode("");
	    prefStringE = StringDecoder.decode("");
    }

    // -- Primary schema ----------------------------------------------------

    public final String getPackageName()
    {
        // Reads the string stored under this app's package name as its key, falling back to a
        // fixed key when no context is set or the name is null.
        Context context = AppState.appContext;
        String currentValue = null;
        if (context != null)
        {
            currentValue = context.getPackageName();
        }
        if (currentValue == null)
        {
            currentValue = StringDecoder.decode("");
        }
        String resultValue = getString(currentValue);
        return resultValue;
    }

    public final String getString(String currentKey)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));

        // A missing value comes back as the empty default, so callers cannot tell an absent value
        // from a stored empty string.
        String resultValue = queryString(currentKey, prefStringA, "");
        return resultValue;
    }

    public final long getLong(String currentKey)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));

        // Likewise, a missing long reads as 0, the same as a stored 0.
        long resultValue = queryLong(currentKey, prefLongA, 0L);
        return resultValue;
    }

    // -- Secondary schema --------------------------------------------------

    public final String getSecondString(String currentKey)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));

        // Same lookup as getString, but in the secondary string column, so the same key can hold a
        // separate value.
        String resultValue = queryString(currentKey, prefStringC, "");
        return resultValue;
    }

    public final long getSecondLong(String currentKey)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));

        // Secondary long column, also defaulting to 0.
        long resultValue = queryLong(currentKey, prefLongB, 0L);
        return resultValue;
    }

    // ----------------------------------------------------------------------
    // Mutators
    // ----------------------------------------------------------------------

    public static final void putString(String currentKey, String currentValue)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));
        Intrinsics.checkNotNull(currentValue, StringDecoder.decode(""));

        // The value goes to the primary string column. Errors are only printed, and a missing
        // context skips the write silently, so the caller never learns of a failed write.
        INSTANCE.insertString(currentKey, prefStringA, currentValue);
    }

    public static final void putLong(String currentKey, long currentValue)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));

        // Primary long column; the long is boxed into ContentValues inside insertLong.
        INSTANCE.insertLong(currentKey, prefLongA, currentValue);
    }

    public static final void putSecondString(String currentKey, String currentValue)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));
        Intrinsics.checkNotNull(currentValue, StringDecoder.decode(""));

        // Secondary string column, the one read back by getSecondString.
        INSTANCE.insertString(currentKey, prefStringC, currentValue);
    }

    public static final void putSecondLong(String currentKey, long currentValue)
    {
        Intrinsics.checkNotNull(currentKey, StringDecoder.decode(""));

        // Secondary long column, the one read back by getSecondLong.
        INSTANCE.insertLong(currentKey, prefLongB, currentValue);
    }

    // ----------------------------------------------------------------------
    // Internal helpers
    // ----------------------------------------------------------------------

    private final String queryString(String currentKey, String currentPreference, String currentDefault)
    {
        // Any step that throws, including the provider query, falls through to returning the
        // default.
        try
        {
            ContentResolver resolver = null;
            Cursor cursor = null;
            Context context = AppState.appContext;
            if (context != null)
            {
                resolver = context.getContentResolver();
            }
            if (resolver != null)
            {
                // The key, column and type travel in the URI. No projection or selection is
                // passed, so the provider decides what the cursor holds.
                Uri contentUri = buildUri(currentKey, currentPreference, PreferenceProvider.uris.getStringType());
                cursor = resolver.query(contentUri, null, null, null, null);
            }

            // readString also handles the null cursor that results when there is no context or
            // resolver.
            String resultValue = readString(cursor, currentDefault);
            return resultValue;
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }

        // Save/read failing; return the fallback default value.
        return currentDefault;
    }

    /**
     * Same flow as queryString, but with the long data type, so the provider is asked for a long
     * value.
     */
    private final long queryLong(String currentKey, String currentPreference, long currentDefault)
    {
        try
        {
            ContentResolver resolver = null;
            Cursor cursor = null;
            Context context = AppState.appContext;
            if (context != null)
            {
                resolver = context.getContentResolver();
            }
            if (resolver != null)
            {
                Uri contentUri = buildUri(currentKey,
                        currentPreference,
                        PreferenceProvider.uris.getLongType());

                cursor = resolver.query(contentUri, null, null, null, null);
            }

            // readLong returns the default when the cursor is null or empty.
            long resultValue = readLong(cursor, currentDefault);
            return resultValue;
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }

        // Handle error cleanly and return the default value.
        return currentDefault;
    }

    private final void insertString(String currentKey, String currentPreference, String currentValue)
    {
        // The column name doubles as the ContentValues key, matching the name carried in the URI.
        ContentValues values = new ContentValues();
        values.put(currentPreference, currentValue);

        try
        {
            ContentResolver resolver = null;
            Context context = AppState.appContext;
            if (context != null)
            {
                resolver = context.getContentResolver();
            }
            if (resolver != null)
            {
                Uri contentUri = buildUri(currentKey,
                        currentPreference,
                        PreferenceProvider.uris.getStringType());
                // The Uri returned by insert is ignored, so success is not checked.
                resolver.insert(contentUri, values);
            }
        }
        catch (Exception error)
        {
            // Abort and log the error
            error.printStackTrace();
        }
    }

    private final void insertLong(String currentKey, String currentPreference, long currentValue)
    {
        // ContentValues stores the long under the same column name carried in the URI.
        ContentValues values = new ContentValues();
        values.put(currentPreference, currentValue);

        try
        {
            ContentResolver resolver = null;
            Context context = AppState.appContext;
            if (context != null)
            {
                resolver = context.getContentResolver();
            }
            if (resolver != null)
            {
                Uri contentUri = buildUri(currentKey,
                        currentPreference,
                        PreferenceProvider.uris.getLongType());
                // As with strings, the insert result is not checked.
                resolver.insert(contentUri, values);
            }
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
    }

    // ----------------------------------------------------------------------
    // Parsing helpers
    // ----------------------------------------------------------------------

    private final Uri buildUri(String currentKey, String currentPreference, String currentDataType)
    {
        // All URIs are built here, so reads and writes for the same key, column and type use the
        // same URI.
        Uri resultUri = PreferenceProvider.uris.buildUri(currentKey, currentPreference, currentDataType);
        return resultUri;
    }

    /**
     * Reads only the first row's first column and closes the cursor before returning, so callers
     * must not use the cursor afterwards.
     */
    private final String readString(Cursor cursor, String currentDefault)
    {
        String resultValue;

        if (cursor == null)
        {
            return currentDefault;
        }
        else
        {
            resultValue = currentDefault;
        }
        if (cursor.moveToFirst())
        {
            resultValue = cursor.getString(0);
            // Throws if the stored value is null; queryString catches that and returns the default
            // instead.
            Intrinsics.checkNotNullExpressionValue(resultValue, StringDecoder.decode(""));
        }

        cursor.close();

        return resultValue;
    }

    /**
     * Like readString but without the null check: it returns the first row's first column as a
     * long, or the default when there is no cursor or no row.
     */
    private final long readLong(Cursor cursor, long currentDefault)
    {
        if (cursor == null)
        {
            return currentDefault;
        }
        long resultValue = currentDefault;
        if (cursor.moveToFirst())
        {
            resultValue = cursor.getLong(0);
        }

        // Closed on both the found and the empty path before the value is returned.
        cursor.close();

        return resultValue;
    }
}
