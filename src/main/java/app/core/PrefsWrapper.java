/*
 * Implements SharedPreferences by passing each read and listener call to one preferences file
 * opened by name, after throwing on null arguments. edit is the exception: it creates a single
 * Editor on first use and returns that same object to every caller afterwards.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsWrapper implements SharedPreferences {
    private SharedPreferences.Editor editor;
    private final SharedPreferences prefs;

    /**
     * An empty name throws IllegalArgumentException before any file is opened, and mode 0 is the
     * private mode.
     */
    public PrefsWrapper(Context context, String name) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
        if (TextUtils.isEmpty((CharSequence) name)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        SharedPreferences prefs2 = context.getSharedPreferences(name, 0);
        Intrinsics.checkNotNullExpressionValue(prefs2, StringDecoder.decode(""));
        this.prefs = prefs2;
    }

    @Override
    public boolean contains(String key) {
        // Each method that takes a key throws on a null key through the Kotlin check instead of
        // passing it on. Default values are not checked and may be null where their type allows.
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        // Returns the delegate's map after checking that it is not null.
        Map<String, ?> all = prefs.getAll();
        Intrinsics.checkNotNullExpressionValue(all, StringDecoder.decode(""));
        return all;
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.getString(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.getStringSet(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor edit() {
        // Double-checked creation: the unlocked read skips the lock once an editor exists, and the
        // second read inside the lock stops two threads from each creating one. Because one editor
        // is shared, changes staged by different callers are all written by whichever commit or
        // apply runs next.
        SharedPreferences.Editor localEditor = this.editor;
        if (localEditor == null) {
            synchronized (this) {
                SharedPreferences.Editor localEditor2 = this.editor;
                if (localEditor2 == null) {
                    SharedPreferences.Editor sharedEditor = prefs.edit();
                    localEditor2 = sharedEditor;
                    this.editor = sharedEditor;
                }
                localEditor = localEditor2;
            }
            Intrinsics.checkNotNullExpressionValue(localEditor, StringDecoder.decode(""));
        }
        return localEditor;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, StringDecoder.decode(""));
        // Listeners are registered straight on the delegate, so they also see changes made through
        // this wrapper's shared editor.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, StringDecoder.decode(""));
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
