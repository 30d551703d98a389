/*
 * Implements ByteTransformer by passing each call's arguments unchanged to CipherUtils.xorBytes.
 */
package app.core;

public class DefaultByteTransform implements ByteTransformer {
    @Override
    public byte[] transform(byte[] src, int length, int count, int position) {
        return CipherUtils.xorBytes(src, length, count, position);
    }
}
