/*
 * Standard Base64 encoder with '=' padding over the UTF-8 bytes of a string, reached through the
 * INSTANCE singleton. Each 3-byte group is packed into a 24-bit int and written as 6-bit alphabet
 * indexes. An empty string gives an empty result.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.CharRange;
import kotlin.text.Charsets;

public final class Base64Encoder {
    public static final Base64Encoder INSTANCE;

    static {
        INSTANCE = new Base64Encoder();
    }

    private Base64Encoder() {
    }

    public final String encode(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        byte[] encoded = encodeBytes(bytes);
        return new String(encoded, Charsets.UTF_8);
    }

    private final byte[] encodeBytes(byte[] data) {
        // The alphabet is rebuilt on every call as A-Z, a-z, 0-9, '+', '/', giving the 64 symbols.
        char[] alphabet = CollectionsKt.toCharArray(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(new CharRange('A', 'Z'), new CharRange('a', 'z')), new CharRange('0', '9')), Character.valueOf('+')), Character.valueOf('/')));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int length = data.length;
        int offset = 0;
        int padding = 0;
        while (offset < length) {
            // Missing second or third bytes stay zero; only the final group can be short, so
            // padding is counted only there.
            int block = (data[offset] & 0xFF) << 16;
            int second = offset + 1;
            if (second < length) {
                block |= (data[second] & 0xFF) << 8;
            } else {
                padding++;
            }
            int third = offset + 2;
            if (third < length) {
                block |= data[third] & 0xFF;
            } else {
                padding++;
            }
            // For the input "M", padding is 2, so two characters "TQ" are written, followed by
            // "==" below.
            int outputChars = 4 - padding;
            for (int j = 0; j < outputChars; j++) {
                // 16515072 is 0xFC0000, which masks the top 6 bits of the 24-bit block; the left
                // shift moves the next 6 bits into place.
                byteArrayOutputStream.write(alphabet[(block & 16515072) >> 18]);
                block <<= 6;
            }
            offset += 3;
        }
        for (int j = 0; j < padding; j++) {
            // 61 is the character code of '='.
            byteArrayOutputStream.write(61);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return byteArray;
    }
}
