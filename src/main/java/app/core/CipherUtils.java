/*
 * Returns a new array holding the first length bytes, where the first count bytes are XORed with
 * (i + position) * 7 + 3. For example, i 0 with position 10 XORs with 73.
 */
package app.core;

public class CipherUtils {

    public static byte[] xorBytes(byte[] data, int length, int count, int position) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            if (i < count) {
                result[i] = (byte) (data[i] ^ ((i + position) * 7 + 3));
            } else {
                result[i] = data[i];
            }
        }
        return result;
    }
}
