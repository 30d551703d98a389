/*
 * Streams a byte range of a file to an output stream, passing chunks that overlap the file's first
 * cacheSize bytes through a ByteTransformer and copying the rest unchanged. transfer reads in
 * 8192-byte chunks and tracks the absolute file position, choosing between writeEncrypted and
 * writeBytes for each chunk. release drops the transformer.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class CachingFileSource extends FileSource {
    /**
     * Count of leading file bytes that go through the transformer; a chunk starting at or beyond
     * this offset is copied as is.
     */
    private int cacheSize;
    private ByteTransformer cipher;

    public CachingFileSource(String path, int cacheSize, ByteTransformer cipher) {
        super(path);
        this.cacheSize = cacheSize;
        this.cipher = cipher;
    }

    @Override
    public void release() {
        this.cipher = null;
    }

    @Override
    protected int transfer(OutputStream outputStream, int startPosition, int length) throws IOException {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile =
                    new RandomAccessFile(this.path, StringDecoder.decode("RA=="));
            randomAccessFile.seek(startPosition);
            int position = startPosition;
            byte[] buffer = new byte[8192];
            int chunkCount = 0;
            while (length > 0) {
                int read = randomAccessFile.read(buffer, 0, Math.min(length, buffer.length));
                if (read < 0) {
                    return chunkCount;
                }
                // 文件开头的 cacheSize 字节经变换后写出，其余原样写出
                if (position < this.cacheSize) {
                    // Passes the whole chunk length, the count still inside the transformed prefix
                    // and the absolute position, so the transformer can tell which bytes to
                    // change.
                    writeEncrypted(
                            outputStream,
                            buffer,
                            read,
                            Math.min(this.cacheSize - position, read),
                            position);
                } else {
                    writeBytes(outputStream, buffer, 0, read);
                }
                position += read;
                length -= read;
                chunkCount++;
            }
            return chunkCount;
        } finally {
            StreamUtils.closeQuietly(randomAccessFile);
        }
    }

    protected void writeBytes(OutputStream outputStream, byte[] buffer, int offset, int length) throws IOException {
        outputStream.write(buffer, offset, length);
        outputStream.flush();
    }

    private void writeEncrypted(
            OutputStream outputStream, byte[] buffer, int length, int count, int position) throws IOException {
        byte[] transform = this.cipher.transform(buffer, length, count, position);
        outputStream.write(transform, 0, transform.length);
    }
}
