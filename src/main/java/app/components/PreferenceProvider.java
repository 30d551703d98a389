/*
 * Exposes key/value preferences to other components through content URIs that end in /key/type.
 * Writes arrive through insert, which updates a static ConcurrentHashMap cache at once and hands
 * each value to AsyncPrefWriter, a Handler on its own HandlerThread that commits it to
 * SharedPreferences in queue order. Reads through query serve a cached value first, then fall back
 * to SharedPreferences, choosing the getter by the type segment of the URI and caching what it
 * finds. ProviderUris builds the URIs callers pass in, and onCreate must run before insert because
 * it creates the writer.
 */
package app.components;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.core.AppState;
import app.core.ProviderSettings;
import app.core.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Content provider that serves shared preference values through content URIs.
 *  Values are kept in an in-memory cache and written to the preferences on a background thread.
 */
public final class PreferenceProvider extends ContentProvider {

    /**
     * Root joined into the MIME type from getType and into every URI built by ProviderUris;
     * assigned in the static initializer.
     */
    private static String typeRoot;
    private static String pathRoot;
    public final static String prefsName;
    /**
     * Static, so it is shared by every provider instance; it holds the last value inserted or read
     * for each key, letting a read see a write before the background commit finishes. Null values
     * are never stored, because insert removes the key instead.
     */
    private final static ConcurrentHashMap<String, Object> cache;
    public final static ProviderUris uris;
    /**
     * Set only in onCreate; insert throws if it is still unset.
     */
    private AsyncPrefWriter writer;

    public static final String getPathRoot() {
        return pathRoot;
    }

    public static final String getTypeRoot() {
        return typeRoot;
    }


    @Override
    public boolean onCreate() {
        // A dedicated HandlerThread keeps the commits off the caller's thread; getLooper waits
        // until the started thread has prepared its looper.
        String threadName = StringDecoder.decode("");
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        Context context = this.getContext();
        // Without a context the writer gets null prefs, and its handleMessage then drops every
        // message.
        SharedPreferences sharedPrefs = context != null ? context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) : null;
        AsyncPrefWriter.Constants writerConstants = AsyncPrefWriter.constants;
        Looper looper = thread.getLooper();
        Intrinsics.checkNotNull(looper, StringDecoder.decode(""));
        this.writer = new AsyncPrefWriter(looper, sharedPrefs);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        // The same type is returned for every URI; the uri argument is only null-checked.
        return StringDecoder.decode("") + typeRoot + StringDecoder.decode("");
    }



    @Override
    public  Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        if (values == null) {
            return null;
        } else {
            for (Map.Entry<String, Object> next : values.valueSet()) {
                String key = next.getKey();
                Object value = next.getValue();
                // A null value means delete: the key is removed from the preferences here and from
                // the cache below.
                if (value == null) {
                    AsyncPrefWriter currentWriter = this.writer;
                    if (currentWriter == null) {
                        // Reached only if onCreate has not run; this call throws.
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }

                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    currentWriter.enqueueRemove(key);
                } else if (value instanceof String) {
                    AsyncPrefWriter currentWriter = this.writer;
                    if (currentWriter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }

                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    currentWriter.enqueuePutString(key, (String) value);
                } else if (value instanceof Boolean) {
                    AsyncPrefWriter currentWriter = this.writer;
                    if (currentWriter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }

                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    currentWriter.enqueuePutBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    AsyncPrefWriter currentWriter = this.writer;
                    if (currentWriter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }

                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    currentWriter.enqueuePutLong(key, (Long) value);
                } else if (value instanceof Integer) {
                    AsyncPrefWriter currentWriter = this.writer;
                    if (currentWriter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }

                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    currentWriter.enqueuePutInt(key, (Integer) value);
                } else if (value instanceof Float) {
                    AsyncPrefWriter currentWriter = this.writer;
                    if (currentWriter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }

                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    currentWriter.enqueuePutFloat(key, (Float) value);
                }

                // The cache is updated right after queueing and before the background commit, so
                // an immediate query sees the new value. Example: inserting key a with Long 5 puts
                // 5 in the cache now, and putLong(a, 5) is committed later on the writer thread.
                if (value == null) {
                    cache.remove(key);
                } else {
                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    cache.put(key, value);
                }
            }

            return null;
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        Context context = this.getContext();
        if (context != null) {
            String key = (String) uri.getPathSegments().get(1);
            String valueType = (String) uri.getPathSegments().get(2);
            // One column named after the key, holding at most one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{key});
            Object cacheObject = null;
            // A cache hit ignores the type segment. A cached Boolean is turned into 1 or 0 here
            // because the cache keeps what insert received; example: after inserting true, the row
            // holds 1.
            if (cache.containsKey(key)) {
                cacheObject = cache.get(key);
                if (cacheObject != null) {
                    cursor.newRow().add(cacheObject instanceof Boolean ? ((Boolean) cacheObject ? 1 : 0) : cacheObject);
                    return (Cursor) cursor;
                }
            }

            SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // A key absent from the preferences gives an empty cursor.
            if (!sharedPrefs.contains(key)) {
                return (Cursor) cursor;
            } else {
                // A type matching none of the ProviderSettings.reader paths leaves cacheObject
                // null and the cursor empty. Asking for the wrong type, such as the int path for a
                // stored string, makes SharedPreferences throw ClassCastException.
                if (Intrinsics.areEqual(ProviderSettings.reader.getStringPath(), valueType)) {
                    String prefVlaue = sharedPrefs.getString(key, null);
                    cacheObject = prefVlaue;
                } else if (Intrinsics.areEqual(ProviderSettings.reader.getBooleanPath(), valueType)) {
                    // booleans are returned as 1 or 0
                    Integer prefVlaue = sharedPrefs.getBoolean(key, false) ? 1 : 0;
                    cacheObject = prefVlaue;
                } else if (Intrinsics.areEqual(ProviderSettings.reader.getLongPath(), valueType)) {
                    cacheObject = sharedPrefs.getLong(key, 0L);
                } else if (Intrinsics.areEqual(ProviderSettings.reader.getIntPath(), valueType)) {
                    cacheObject = sharedPrefs.getInt(key, 0);
                } else if (Intrinsics.areEqual(ProviderSettings.reader.getDoublePath(), valueType)) {
                    // The double path reads a float, since SharedPreferences has no double getter.
                    Float prefVlaue = sharedPrefs.getFloat(key, 0.0F);
                    cacheObject = prefVlaue;
                }

                // Found values are cached already in their cursor form, booleans as 1 or 0, so
                // later queries for this key are answered from the cache.
                if (cacheObject != null) {
                    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
                    cache.put(key, cacheObject);
                    cursor.newRow()
                            .add(cacheObject);
                }

                return (Cursor) cursor;
            }
        } else {
            return null;
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        // Removal is done through insert with a null value; this method always reports zero rows.
        return 0;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        // Writes go through insert; update changes nothing and returns 0.
        return 0;
    }

    static {
        // Runs once when the class loads, so the roots, preference file name, ProviderUris
        // instance and cache exist before any provider instance.
        typeRoot = StringDecoder.decode("");
        pathRoot = StringDecoder.decode("");
        prefsName = StringDecoder.decode("");
        uris = new ProviderUris((DefaultConstructorMarker) null);
        typeRoot = StringDecoder.decode("");
        pathRoot = StringDecoder.decode("");
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Builds provider URIs from the package name, typeRoot and pathRoot, then appends key and type
     * as path segments, which query reads back as segments 1 and 2.
     */
    public static final class ProviderUris {
        /**
         * The package comes from AppState.appContext; if that context is null, string
         * concatenation puts the text null into the URI.
         */
        public final Uri buildUri(String key, String type) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(type, StringDecoder.decode(""));
            Context appContext = AppState.appContext;
            Uri uri = Uri.parse(StringDecoder.decode("") + (appContext != null ? appContext.getPackageName() : null) + StringDecoder.decode("") + PreferenceProvider.getTypeRoot() + StringDecoder.decode("") + PreferenceProvider.getPathRoot())
                    .buildUpon().appendPath(key).appendPath(type).build();
            Intrinsics.checkNotNull(uri, StringDecoder.decode(""));
            return uri;
        }

        /**
         * Same layout, with the package name supplied by the caller instead of read from AppState.
         */
        public final Uri buildUri(String packageName, String key, String type) {
            Uri uri = Uri.parse(StringDecoder.decode("") + packageName + StringDecoder.decode("") + PreferenceProvider.getTypeRoot() + StringDecoder.decode("") + PreferenceProvider.getPathRoot())
                    .buildUpon().appendPath(key).appendPath(type).build();
            return uri;
        }

        /**
         * Type segments for URIs, taken from ProviderSettings.
         */
        public final String getStringType() {
            return ProviderSettings.getStringPath();
        }

        public final String getLongType() {
            return ProviderSettings.getLongPath();
        }

        private ProviderUris() {
        }


        /**
         * The marker argument is ignored; it only makes this constructor distinct from the private
         * one.
         */
        public ProviderUris(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Each enqueue method packs the key and value into a Bundle under keyExtra and valueExtra,
     * with an op code in what, and handleMessage unpacks and commits them. One looper handles
     * messages in order, so writes to the same key land in the order they were queued.
     */
    static final class AsyncPrefWriter extends Handler {
        private final SharedPreferences prefs;
        /**
         * Op codes carried in Message.what; each enqueue method and its branch in handleMessage
         * must use the same value.
         */
        private static int opRemove;
        private static int opPutLong;
        private static int opPutInt;
        private static int opPutString;
        private static int opPutBoolean;
        private static int opPutFloat;
        /**
         * Bundle keys for the preference key and its value.
         */
        private static String keyExtra;
        private static String valueExtra;
        public static final Constants constants;

        @Override
        @SuppressLint(value = {"ApplySharedPref"})
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, StringDecoder.decode(""));
            if (this.prefs != null) {
                Bundle data = msg.getData();
                if (data != null) {
                    String key = data.getString(keyExtra);
                    if (!TextUtils.isEmpty((CharSequence) key)) {
                        // An exception from one write is printed and swallowed, so the looper
                        // keeps handling later messages.
                        try {
                            if (msg.what == opRemove) {
                                this.prefs.edit().remove(key).commit();
                            } else {
                                long longValue;
                                int intValue;
                                String strValue;
                                boolean boolValue;
                                float floatValue;
                                if (msg.what == opPutLong) {
                                    longValue = data.getLong(valueExtra);
                                    this.prefs.edit().putLong(key, longValue).commit();
                                } else if (msg.what == opPutInt) {
                                    intValue = data.getInt(valueExtra);
                                    this.prefs.edit().putInt(key, intValue).commit();
                                } else if (msg.what == opPutString) {
                                    strValue = data.getString(valueExtra);
                                    this.prefs.edit().putString(key, strValue).commit();
                                } else if (msg.what == opPutBoolean) {
                                    boolValue = data.getBoolean(valueExtra);
                                    this.prefs.edit().putBoolean(key, boolValue).commit();
                                } else if (msg.what == opPutFloat) {
                                    floatValue = data.getFloat(valueExtra);
                                    this.prefs.edit().putFloat(key, floatValue).commit();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

        /**
         * prefs may be null; the handler then accepts messages but writes nothing.
         */
        public AsyncPrefWriter(Looper looper, SharedPreferences prefs) {
            super(looper);
            Intrinsics.checkNotNullParameter(looper, StringDecoder.decode(""));
            this.prefs = prefs;
        }

        public final void enqueuePutLong(String key, long value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            // sendMessage adds to the end of the queue and returns at once; the commit happens
            // later on the looper's thread.
            Message message = new Message();
            message.what = opPutLong;
            Bundle bundle = new Bundle();
            bundle.putString(keyExtra, key);
            bundle.putLong(valueExtra, value);
            message.setData(bundle);
            this.sendMessage(message);
        }

        public final void enqueuePutInt(String key, int value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Message message = new Message();
            message.what = opPutInt;
            Bundle bundle = new Bundle();
            bundle.putString(keyExtra, key);
            bundle.putInt(valueExtra, value);
            message.setData(bundle);
            this.sendMessage(message);
        }

        public final void enqueuePutString(String key, String value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
            Message message = new Message();
            message.what = opPutString;
            Bundle bundle = new Bundle();
            bundle.putString(keyExtra, key);
            bundle.putString(valueExtra, value);
            message.setData(bundle);
            this.sendMessage(message);
        }

        public final void enqueuePutFloat(String key, float value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Message message = new Message();
            message.what = opPutFloat;
            Bundle bundle = new Bundle();
            bundle.putString(keyExtra, key);
            bundle.putFloat(valueExtra, value);
            message.setData(bundle);
            this.sendMessage(message);
        }

        public final void enqueuePutBoolean(String key, boolean value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Message message = new Message();
            message.what = opPutBoolean;
            Bundle bundle = new Bundle();
            bundle.putString(keyExtra, key);
            bundle.putBoolean(valueExtra, value);
            message.setData(bundle);
            this.sendMessage(message);
        }

        public final void enqueueRemove(String key) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Message message = new Message();
            message.what = opRemove;
            Bundle bundle = new Bundle();
            bundle.putString(keyExtra, key);
            message.setData(bundle);
            this.sendMessage(message);
        }

        static {
            // Runs once when the class loads, so op codes and bundle keys are fixed before any
            // message can be sent.
            opPutBoolean = 5;
            opPutFloat = 6;
            opPutLong = 2;
            opRemove = 1;
            opPutString = 4;
            opPutInt = 3;
            keyExtra = StringDecoder.decode("");
            valueExtra = StringDecoder.decode("");
            constants = new Constants((DefaultConstructorMarker) null);
            opRemove = 1;
            opPutLong = 2;
            opPutInt = 3;
            opPutString = 4;
            opPutBoolean = 5;
            opPutFloat = 6;
            keyExtra = StringDecoder.decode("");
            valueExtra = StringDecoder.decode("");
        }

        /**
         * Holds no state; its single instance is created in the static block.
         */
        public static final class Constants {
            private Constants() {
            }

            public Constants(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }
}
