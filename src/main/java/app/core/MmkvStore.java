/*
 * Concrete store that keeps its own name and delegates every read and write to an MmkvStorage
 * opened under that name. Each method first rejects a null key through Intrinsics, and also a null
 * value or class where one is checked, then passes the call straight to the backend.
 */
package app.core;

import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class MmkvStore extends BaseKvStore {
    private MmkvStorage backend;
    /**
     * This field shadows the base class's private name; the storeName() override returns it
     * instead of the base default.
     */
    private final String storeName;

    public MmkvStore(String storeName) {
        Intrinsics.checkNotNullParameter(storeName, StringDecoder.decode(""));
        this.storeName = storeName;
        // This runs after this.storeName is assigned, so the overridden storeName() passes the
        // caller's name, not the base default, to the backend.
        this.backend = new MmkvStorage(storeName());
    }

    @Override
    protected String storeName() {
        return this.storeName;
    }

    /**
     * Unlike putParcelable, this accepts a null value; only the key is checked.
     */
    @Override
    public void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        this.backend.putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        this.backend.putBoolean(key, value);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        this.backend.putParcelable(key, value);
    }

    @Override
    public void remove(String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        this.backend.remove(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        return this.backend.getString(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        return this.backend.getBoolean(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(""));
        return this.backend.getParcelable(key, clazz);
    }
}
