/*
 * Turns a params map into JSON and encrypts it with a fresh random 16-character key that is
 * prepended to the ciphertext. The timestamp's last decimal digit decides how that key is split
 * into the two AES inputs, so decrypt needs the same timestamp, which encodeParams sends beside
 * the payload.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamCodec {
    public static String encrypt(String plain, long timestampMillis) {
        // For a timestamp ending in 7, n is 7: keyA is 7 random chars followed by 9 more, and keyB
        // puts the 9 first.
        int n = (int) (timestampMillis % 10);
        String part1 = randomChars(n);
        String part2 = randomChars(16 - n);
        String keyA = part1 + part2;
        String keyB = part2 + part1;

        String cipher = new AesEncryptor(keyA, keyB).encrypt(plain);
        return keyA + cipher;
    }

    private static String randomChars(int length) {
        StringBuilder sb = new StringBuilder(length);
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < length; i++) {
            sb.append(StringDecoder.decode("").charAt(rnd.nextInt(62)));
        }
        return sb.toString();
    }

    public static String decrypt(String encrypted, long timestampMillis) {
        int n = (int) (timestampMillis % 10);
        // The first 16 chars are keyA, and n splits them back into the same two parts that encrypt
        // used.
        String part1 = encrypted.substring(0, n);
        String part2 = encrypted.substring(n, 16);
        String keyA = part1 + part2;
        String keyB = part2 + part1;

        AesEncryptor cipher = new AesEncryptor(keyA, keyB);
        return cipher.decrypt(encrypted.substring(16));
    }
    public static Map<String, String> encodeParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        if (params == null) return result;

        String json = null;
        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> e : params.entrySet()) {
                obj.put(e.getKey(), e.getValue());
            }
            json = obj.toString();
        } catch (JSONException ignore) {}

        long ts = System.currentTimeMillis();
        String enc = encrypt(json, ts);
        result.put(StringDecoder.decode(""), enc);
        result.put(StringDecoder.decode(""), "" + ts);
        return result;
    }
}
