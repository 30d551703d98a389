package app.core;

public class DefaultByteTransform implements ByteTransformer {
    @Override
    public byte[] transform(byte[] src, int offset, int count, int checksum) {
        return CipherUtils.xorBytes(src, offset, count, checksum);
    }
}
