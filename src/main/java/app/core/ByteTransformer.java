package app.core;

public interface ByteTransformer {
    byte[] transform(byte[] data, int offset, int length, int mode);
}
