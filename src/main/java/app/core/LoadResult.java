/*
 * Carries either a progress pair or an error; toString prints the error when one is set, otherwise
 * e.g. "1500/3000".
 */
package app.core;

/**
 * 下载的进度（已下载 / 总字节数），或下载失败的原因。
 */
public class LoadResult {

    private long currentBytes;
    private long totalBytes;
    private Exception error;

    public LoadResult(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    public LoadResult(Exception error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error != null ? error.toString() : currentBytes + "/" + totalBytes;
    }
}
