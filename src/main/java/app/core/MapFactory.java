/*
 * Holds two key-name strings produced by StringDecoder and builds maps that each hold a single
 * key-value pair. Both keys are assigned in the static initializer, before and again after
 * INSTANCE is created, so the getters return the later values.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * 键名常量与单键值 Map 的创建工具。
 */
public final class MapFactory {

    private static String keyOne;

    private static String keyTwo;

    public static final MapFactory INSTANCE;

    static {
        keyOne = StringDecoder.decode("");
        keyTwo = StringDecoder.decode("");
        INSTANCE = new MapFactory();
        keyOne = StringDecoder.decode("");
        keyTwo = StringDecoder.decode("");
    }

    private MapFactory() {}

    /**
     * 获取第一个键名.
     */
    public final String getKeyOne() {
        return keyOne;
    }

    /**
     * 获取第二个键名.
     */
    public final String getKeyTwo() {
        return keyTwo;
    }

    /**
     * 创建只含一个键值对的 Map.
     */
    public final Map<String, Object> createMap(String key, Object value) {
        // Kotlin's null checks throw if either key or value is null, before any map is built.
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));

        // Each call returns a new mutable HashMap, so callers can add more entries without
        // affecting other callers.
        Map<String, Object> map = (Map) new HashMap<>();
        map.put(key, value);
        return map;
    }
}
