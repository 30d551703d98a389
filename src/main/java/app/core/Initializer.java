package app.core;

/**
 * 所有初始化器的协议
 */
public interface Initializer {
    /**
     * 实现初始化
     */
    void init();
}
