/*
 * Turns an encoded string back into plain text using one shared StringFog XOR decrypter and a
 * fixed key literal.
 */
package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringDecoder {
    private static final StringFogImpl stringFog = new StringFogImpl();
    public static String decode(String encrypedData) {
        return stringFog.decrypt(encrypedData, "STRINGFOG_KEY_PLACEHOLDER");
    }
}
