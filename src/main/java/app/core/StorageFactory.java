/*
 * Hands out one BaseKvStore per name, creating an MmkvStore on the first request and caching it in
 * a static map. getStorage is synchronized, so concurrent first calls for the same name share one
 * instance.
 */
package app.core;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * 存储工厂类，用于管理不同存储区域的实例
 */
public final class StorageFactory {

    public static final StorageFactory INSTANCE = new StorageFactory();
    private static final HashMap<String, BaseKvStore> storages = new HashMap<>();

    private StorageFactory() {

    }

    /**
     * 获取指定名称的存储实例（按名称缓存）
     * @param instanceName 存储实例名称
     * @return 存储实例
     */
    public final synchronized BaseKvStore getStorage(String instanceName) {
        Intrinsics.checkNotNull(instanceName, StringDecoder.decode(""));

        // 检查缓存中是否已存在该实例
        BaseKvStore storage = storages.get(instanceName);
        if (storage == null) {
            storage = new MmkvStore(instanceName);
            storages.put(instanceName, storage);
        }

        return storage;
    }
}
