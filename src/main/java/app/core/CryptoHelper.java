/*
 * Encrypts stats uploads in two layers: randomDigest makes a fresh 16-byte AES key,
 * encryptWithPublicKey wraps that key with the server's RSA public key, and encryptGzip compresses
 * the event text and encrypts it with the same key. The caller must pass one key to both encrypt
 * methods so that the unwrapped key decrypts the body. Every output is single-line Base64.
 */
package app.core;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the stats uploads (RequestSender): a fresh random AES key per upload, sent
 * wrapped with the server's RSA public key (Base64 X.509), and the events gzipped and encrypted
 * with that key; the results are Base64 text.
 */
final class CryptoHelper {
    /**
     * 16 bytes gives an AES-128 key.
     */
    private static final int KEY_BYTES = 16;

    private CryptoHelper() {
    }

    static byte[] randomDigest() {
        byte[] key = new byte[KEY_BYTES];
        // A new SecureRandom on each call, so each upload gets its own unrelated key.
        new SecureRandom().nextBytes(key);
        return key;
    }

    static String encryptWithPublicKey(byte[] data, String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // publicKey is Base64 of an X.509 SubjectPublicKeyInfo; bad Base64 throws
        // IllegalArgumentException and a malformed key InvalidKeySpecException.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        // PKCS#1 padding accepts at most the modulus length minus 11 bytes, e.g. 245 bytes for a
        // 2048-bit key, so the 16-byte AES key fits.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    static String encryptGzip(String text, byte[] key) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(text.getBytes("UTF-8"));
        // Closing writes the gzip trailer into the buffer; reading the bytes before this would
        // give a truncated stream.
        gzip.close();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // PKCS5 padding rounds up to the next 16-byte block, so 100 gzipped bytes become 112
        // encrypted bytes and then 152 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(bytes.toByteArray()), Base64.NO_WRAP);
    }
}
