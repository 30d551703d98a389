/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package app.core;

/**
 * 一个简单的回调接口。
 */
public interface CrashCallback {
    void run();
}
