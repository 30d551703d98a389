/*
 * Defines one method mapping a byte array, with length, count and position, to bytes.
 */
package app.core;

public interface ByteTransformer {
    byte[] transform(byte[] data, int length, int count, int position);
}
