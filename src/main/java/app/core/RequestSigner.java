/*
 * Builds signed request parameters: map entries become a JSON object, which is encrypted with a
 * freshly random 16-character key and IV. The key is prefixed to the ciphertext, and the timestamp
 * used is sent alongside it.
 */
package app.core;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {

    private static String randomString(int count) {
        SecureRandom rand = new SecureRandom();
        final String alphabet = StringDecoder.decode("");
        StringBuilder s = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            // Only indexes 0 to 61 are drawn, so the alphabet must hold at least 62 characters.
            int n = rand.nextInt(62);
            s.append(alphabet.charAt(n));
        }
        return s.toString();
    }

    public static String sign(String data, long time) {
        // The time's last digit splits the key. At time 123 the digit is 3, so salt1 has 3
        // characters and salt2 has 13. The key is salt1+salt2 and the IV is salt2+salt1, both 16
        // long.
        int uidMod10 = (int)  (time % 10);
        String salt1 = randomString(uidMod10);
        String salt2 = randomString(16 - uidMod10);
        String key = salt1 + salt2;
        String iv = salt2 + salt1;
        AesEncryptor encryptor = new AesEncryptor(key, iv);
        String encData = encryptor.encrypt(data);
        return key + encData;
    }

    public static Map<String, String> buildSignedParams(Map<String, String> holders) {
        Map<String, String> query = new HashMap<>();
        // A null map gives an empty query map, with neither signature nor time.
        if (holders == null) {
            return query;
        }

        String json;
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> entry : holders.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure, the null text is still passed to sign.
            json = null;
        }
        long now = System.currentTimeMillis();
        String signature = sign(json, now);
        query.put(StringDecoder.decode(""), signature);
        query.put(StringDecoder.decode(""),
                "" + now);
        return query;
    }



}
