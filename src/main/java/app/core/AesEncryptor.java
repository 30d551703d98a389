/*
 * Encrypts and decrypts strings with a cipher whose algorithm, transformation and key/IV charset
 * come from StringDecoder, returning Base64 without line wraps. encrypt zero-pads the text to a
 * whole number of cipher blocks itself, and decrypt strips trailing zero bytes afterwards. Both
 * print the stack trace and return null on any failure.
 */
package app.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    private String key;
    private String iv;
    private String algorithm = StringDecoder.decode("");
    private String transformation = StringDecoder.decode("");
    
    public AesEncryptor(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }
    
    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            int blockSize = cipher.getBlockSize();
            byte[] textBytes = text.getBytes();
            // Rounds the length up to a multiple of the block size: with 16-byte blocks, 20 bytes
            // become 20 + (16 - 4) = 32, while 32 stays 32 and an empty string stays 0.
            byte[] paddedBytes = new byte[textBytes.length % blockSize != 0 ? textBytes.length 
                    + (blockSize - textBytes.length % blockSize) : textBytes.length];
            // The new array is already zero-filled, so the bytes past the text form the padding.
            System.arraycopy(textBytes, 0, paddedBytes, 0, textBytes.length);
            
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StringDecoder.decode("")), algorithm);
            IvParameterSpec ivParams = new IvParameterSpec(iv.getBytes(StringDecoder.decode("")));
            
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams);
            byte[] encryptedBytes = cipher.doFinal(paddedBytes);
            
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reverses encrypt: the text with the zero bytes that padded it to whole blocks removed. */
    public String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StringDecoder.decode("")), algorithm);
            IvParameterSpec ivParams = new IvParameterSpec(iv.getBytes(StringDecoder.decode("")));

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
            int length = decryptedBytes.length;
            // Stops at the first non-zero byte from the end; text whose own bytes end in zero
            // loses them too, and an all-zero result becomes an empty string.
            while (length > 0 && decryptedBytes[length - 1] == 0) {
                length--;
            }
            return new String(decryptedBytes, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
