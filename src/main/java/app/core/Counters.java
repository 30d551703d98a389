/*
 * Holds four integer counts for success, error, cancel and total outcomes, and exposes each one
 * through a read-only getter.
 */
package app.core;

// 统计数据类
public final class Counters {
    private int successCount;
    private int errorCount;
    private int cancelCount;
    private int totalCount;

    public int getSuccessCount() {
        return successCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
