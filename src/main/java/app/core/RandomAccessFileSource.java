/*
 * Streams a byte range of the file at the inherited path into an OutputStream, reading at most
 * 8192 bytes at a time and flushing after each chunk.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class RandomAccessFileSource extends FileSource {

    public RandomAccessFileSource(String filePath) {
        super(filePath);
    }

    /**
     * Nothing to free here: transfer opens and closes its own file on each call.
     */
    @Override
    public void release() {
    }

    // Copies length bytes from startPosition and returns the number of chunks written
    @Override
    protected int transfer(OutputStream stream, int startPosition, int length) throws IOException {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, StringDecoder.decode("RA=="));
            file.seek(startPosition);

            byte[] buffer = new byte[8192];
            int chunkCount = 0;
            int remaining = length;

            // Returns a chunk count, not bytes: length 20000 gives 8192, 8192 and 3616, so 3; end
            // of file stops the loop early with fewer.
            while (remaining > 0) {
                int toRead = Math.min(remaining, 8192);
                int byteCount = file.read(buffer, 0, toRead);

                if (byteCount < 0) {
                    break;
                }

                chunkCount++;
                remaining -= byteCount;
                writeChunk(stream, buffer, 0, byteCount);
            }

            return chunkCount;
        } finally {
            StreamUtils.closeQuietly(file);
        }
    }

    /**
     * Subclasses may override this to change how each chunk is written.
     */
    protected void writeChunk(OutputStream stream, byte[] buffer, int offset, int length) throws IOException {
        stream.write(buffer, offset, length);
        stream.flush();
    }
}
