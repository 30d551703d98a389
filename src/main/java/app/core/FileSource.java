/*
 * Base for file-backed sources that write a byte range to a stream: the constructor records the
 * path and file size, and subclasses implement transfer and release.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public abstract class FileSource {
    protected String path;
    /**
     * Stays 0 when the file does not exist at construction time.
     */
    protected long length;

    public abstract void release();

    protected abstract int transfer(OutputStream outputStream, int startPosition, int length) throws IOException;

    public FileSource(String path) {
        this.path = path;
        File file = new File(path);
        if (file.exists()) {
            this.length = file.length();
        }
    }

    public long getLength() {
        return this.length;
    }

    /**
     * Any exception from transfer is printed and swallowed, and its chunk count is discarded, so
     * callers get no signal of failure.
     */
    public void writeRange(OutputStream outputStream, int startPosition, int length) {
        try {
            transfer(outputStream, startPosition, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
