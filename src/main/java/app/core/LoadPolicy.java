/*
 * Has a single priority level, MEDIUM, which LoadRequestBuilder sets by default.
 */
package app.core;

/**
 * 下载请求的优先级；同优先级的请求按入队先后执行。
 */
public enum LoadPolicy {
    MEDIUM
}
