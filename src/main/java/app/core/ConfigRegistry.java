/*
 * A process-wide registry keyed by slot id that keeps two static maps, one holding a NoAdReason
 * entry and one holding an integer version. Because both maps are static, every reference shares
 * the same data, not only INSTANCE.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 슬롯별 설정 항목과 버전을 관리하는 레지스트리
 */
public final class ConfigRegistry {

    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private static final ConcurrentHashMap<Integer, Integer> versions = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, NoAdReason> configs = new ConcurrentHashMap<>();

    private ConfigRegistry() {}

    public final void remove(int slotId) {
        configs.remove(Integer.valueOf(slotId));
        versions.remove(Integer.valueOf(slotId));
    }

    /**
     * Records a version and also overwrites the slot's entry with NoAdReason.CFG.
     */
    public final void setConfigVersion(int slotId, int version) {
        configs.put(Integer.valueOf(slotId), NoAdReason.CFG);
        versions.put(Integer.valueOf(slotId), Integer.valueOf(version));
    }

    /**
     * Replaces only the entry and leaves any stored version untouched.
     */
    public final void setConfig(int slotId, NoAdReason configEntry) {
        configs.put(Integer.valueOf(slotId), configEntry);
    }

    /**
     * Returns 0 when the slot has no recorded version, whether it was never set or was removed.
     */
    public final int getVersion(int slotId) {
        Integer version = versions.get(slotId);
        return version != null ? version : 0;
    }
}
