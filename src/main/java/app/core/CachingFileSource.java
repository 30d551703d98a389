package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class CachingFileSource extends FileSource {
    private int cacheSize;
    private ByteTransformer cipher;

    public CachingFileSource(String str, int i, ByteTransformer cipher) {
        super(str);
        this.cacheSize = i;
        this.cipher = cipher;
    }

    @Override
    public void release() {
        this.cipher = null;
    }

    @Override
    protected int transfer(OutputStream outputStream, int i, int i2) throws IOException {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile =
                    new RandomAccessFile(this.path, StringDecoder.decode("RA=="));
            randomAccessFile.seek((long) i);
            int i3 = 0;
            byte[] bArr = new byte[8192];
            int i4 = 0;
            while (i2 > 0) {
                int read = randomAccessFile.read(bArr, 0, Math.min(i2, bArr.length));
                if (read < 0) {
                    return i4;
                }
                // 文件开头的 cacheSize 字节经变换后写出，其余原样写出
                if (i3 < this.cacheSize) {
                    writeEncrypted(
                            outputStream,
                            bArr,
                            read,
                            Math.min(this.cacheSize - i3, read),
                            i3);
                } else {
                    writeBytes(outputStream, bArr, 0, read);
                }
                i3 += read;
                i2 -= read;
                i4++;
            }
            return i4;
        } finally {
            StreamUtils.closeQuietly(randomAccessFile);
        }
    }

    protected void writeBytes(OutputStream outputStream, byte[] bArr, int i, int i2) throws IOException {
        outputStream.write(bArr, i, i2);
        outputStream.flush();
    }

    private void writeEncrypted(
            OutputStream outputStream, byte[] bArr, int i, int i2, int i3) throws IOException {
        byte[] transform = this.cipher.transform(bArr, i, i2, i3);
        outputStream.write(transform, 0, transform.length);
    }
}
