/*
 * Key-value store backed by one MMKV instance whose ID is the name given to the constructor. Each
 * method checks its key with Intrinsics.checkNotNull, which throws on null, and then delegates to
 * the matching MMKV call. A value written under one name can be read back through any MmkvStorage
 * created with that name.
 */
package app.core;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

/**
 *  键值对存储类，基于 MMKV 实现
 */
public final class MmkvStorage extends BaseKvStore {

    private final String key;
    private final MMKV store;

    public MmkvStorage(String key) {
        super();
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        // key must be set before storeName() runs on the next line, because storeName returns this
        // field and supplies the MMKV ID.
        this.key = key;
        this.store = MMKV.mmkvWithID(storeName());
    }

    @Override
    protected String storeName() {
        return this.key;
    }

    /**
     * 存储字符串
     * @param key 键名
     * @param value 字符串值
     */
    @Override
    public void putString(String key, String value) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        this.store.putString(key, value);
    }

    /**
     * 存储布尔值
     * @param key 键名
     * @param value 布尔值
     */
    @Override
    public void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        this.store.putBoolean(key, value);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        // Only the parcelable path rejects a null value; putString passes its value straight to
        // MMKV.
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        // 使用Parcelable方式存储
        this.store.encode(key, value);
    }

    /**
     * 移除指定键值对
     * @param key 键名
     */
    @Override
    public void remove(String key) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        this.store.remove(key);
    }

    /**
     * 获取字符串值
     * @param key 键名
     * @param defValue 默认值
     * @return 存储的字符串或默认值
     */
    @Override
    public String getString(String key, String defValue) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        return this.store.getString(key, defValue);
    }

    /**
     * 获取布尔值
     * @param key 键名
     * @param defValue 默认值
     * @return 存储的布尔值或默认值
     */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        return this.store.getBoolean(key, defValue);
    }

    @Override
    public  <T extends Parcelable> T getParcelable( String key, Class<T> clazz) {
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        Intrinsics.checkNotNull(clazz, StringDecoder.decode(""));
        // clazz selects the Parcelable type that MMKV rebuilds.
        return this.store.decodeParcelable(key, clazz);
    }

}
