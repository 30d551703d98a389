/*
 * Six request states; declaration order fixes each ordinal() value.
 */
package app.core;

/**
 * 下载请求的状态。
 */
public enum RequestState {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    UNKNOWN
}
