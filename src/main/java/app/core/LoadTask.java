/*
 * Runs one download on a pool thread: marks the request running, fetches through the configured
 * ImageFetcher, streams the body into a temporary cache file, then moves it to its final path and
 * marks the request complete. Progress goes to the request's callback through a
 * TaskMessageHandler, and I/O or access failures are delivered as an error LoadResult. The finally
 * block closes the streams and the fetcher whether the run ends normally, fails or is cancelled.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 一个下载请求的执行体：接着临时文件已有的字节续传，写完后改名为目标文件，
 * 途中把进度发给请求的回调，结束时报完成或失败。
 */
public class LoadTask implements Runnable {

    final LoadPolicy policy;
    final int priority;
    private final LoadRequest request;

    LoadTask(LoadRequest request) {
        this.request = request;
        this.policy = request.getPolicy();
        this.priority = request.getPriority();
    }

    @Override
    public void run() {
        request.setState(RequestState.RUNNING);
        request.notifyStarted();
        String tempPath = ImageCacheFiles.joinCachePath(request.getKey(), request.getTag());
        File tempFile = new File(tempPath);
        // Bytes already in the temp file count as downloaded; e.g. 1000 bytes left by an earlier
        // attempt start the count at 1000.
        request.setTotalBytes(tempFile.exists() ? tempFile.length() : 0);
        ImageFetcher fetcher = ImageSettings.getInstance().getFetcher();
        InputStream input = null;
        OutputStream output = null;
        try {
            fetcher.fetch(request);
            // The fetcher may be replaced here, so the later reads and the final close use the
            // returned one.
            fetcher = ImageCacheFiles.followRedirects(fetcher, request);
            int responseCode = fetcher.read();
            // Any non-2xx code fails the download, with the code itself as the exception message.
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException(String.valueOf(responseCode));
            }
            // Only a 206 partial response appends to the temp file; any other 2xx resets the count
            // and overwrites the file from the start.
            boolean resumed = responseCode == 206;
            if (!resumed) {
                request.setTotalBytes(0);
            }
            // Expected total is the remaining body plus the bytes already held: 500 more on top of
            // 1000 gives 1500; after a full response the held count is 0.
            long total = fetcher.getContentLength() + request.getTotalBytes();
            // Creates the directory named by the key before any file is written.
            new File(request.getKey()).mkdirs();
            output = new FileOutputStream(tempFile, resumed);
            input = fetcher.openStream();
            TaskMessageHandler progressHandler = new TaskMessageHandler(request.getCallback());
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                // Cancellation is checked once per 4 KB chunk; returning here skips both
                // completion and error reporting and leaves the partial temp file on disk.
                if (request.getState() == RequestState.CANCELLED) {
                    return;
                }
                output.write(buffer, 0, count);
                request.setTotalBytes(request.getTotalBytes() + count);
                // Message what 1 carries the request id in arg1 and the running count over the
                // total as its object.
                progressHandler.obtainMessage(1, request.getId(), 0,
                        new LoadResult(request.getTotalBytes(), total)).sendToTarget();
            }
            // Closed and nulled before the move, so the written data is flushed and the finally
            // block does not close the stream a second time.
            output.close();
            output = null;
            ImageCacheFiles.moveFile(tempPath, ImageCacheFiles.joinPath(request.getKey(), request.getTag()));
            request.markCompleted();
        } catch (IOException | IllegalAccessException e) {
            request.deliverResult(new LoadResult(e));
        } finally {
            StreamUtils.closeQuietly(input);
            StreamUtils.closeQuietly(output);
            fetcher.close();
        }
    }
}
