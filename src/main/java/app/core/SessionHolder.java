/*
 * Exposes one shared holder of route entries and a deep-link tracker through a static field and a
 * Companion accessor. This class only reads the instance, items and settings fields and never
 * assigns them, so each getter returns whatever value those fields hold when it is called.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 持有条目列表与设置的单例容器。
 */
public final class SessionHolder {

    public static final Companion Companion = new Companion(null);

    /**
     * 锁对象
     */
    private static final Object LOCK = new Object();

    /**
     * 单例实例
     */
    private static volatile SessionHolder instance;

    /**
     * 条目列表
     */
    private List<RouteEntry> items;

    /**
     * 设置
     */
    private DeepLinkTracker settings;

    public static final SessionHolder getInstance() {
        return instance;
    }

    public final List<RouteEntry> getItems() {
        return items;
    }

    public final DeepLinkTracker getSettings() {
        return settings;
    }

    /**
     * 伴生对象，提供单例获取方法
     */
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates to the static getter, so Companion callers and direct static callers read the
         * same volatile field.
         */
        public final SessionHolder getInstance() {
            return SessionHolder.getInstance();
        }
    }
}
