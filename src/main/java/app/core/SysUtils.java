package app.core;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Helpers of the activation request (ActivationPayloadBuilder): a fresh salt for each request and the encoding
 * of its extra fields.
 */
public final class SysUtils {

    private SysUtils() {
    }

    public static String getSalt() {
        return UUID.randomUUID().toString() + System.currentTimeMillis();
    }

    public static String signString(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
