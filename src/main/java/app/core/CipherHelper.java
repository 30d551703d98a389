/*
 * Encrypts and decrypts text with a symmetric key that both directions derive the same way, as a
 * message digest over a seed built from the salt and the two labels CryptoFacade returns for its
 * codes. digestText pads the text to a multiple of 32 bytes, encrypts it under a fresh random IV
 * and encodes the IV plus ciphertext through BlockCodec. decryptText reverses this: it decodes,
 * decrypts, drops the leading IV-length block and strips the padding. Failures come back as null
 * or an empty string rather than as exceptions.
 */
package app.core;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CipherHelper {

    private static String salt;
    public static final CipherHelper INSTANCE;

    static {
        salt = StringDecoder.decode("");
        INSTANCE = new CipherHelper();
        salt = StringDecoder.decode("");
    }

    private CipherHelper() {}

    /**
     * Joins salt, the label for code one and the label for code two in that order; the digest of
     * this string is the key, so any change here makes text encrypted earlier undecryptable.
     */
    private final String buildKeySeed() {
        return salt + CryptoFacade.INSTANCE.labelFor(CryptoFacade.INSTANCE.getCodeOne()) + CryptoFacade.INSTANCE.labelFor(CryptoFacade.INSTANCE.getCodeTwo());
    }

    /**
     * Returns value without its first prefix.length bytes; only the length of prefix matters, not
     * its content. Equal lengths give an empty array, and a prefix longer than value makes
     * Arrays.copyOfRange throw.
     */
    public final byte[] removePrefix(byte[] prefix, byte[] value) {
        Intrinsics.checkNotNullParameter(prefix, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        byte[] copyOfRange = Arrays.copyOfRange(value, prefix.length, value.length);
        Intrinsics.checkNotNull(copyOfRange, StringDecoder.decode(""));
        return copyOfRange;
    }

    /**
     * Returns null for an empty string or when the digest algorithm is unavailable; encrypt
     * returns an empty string on cipher errors, so callers can see either result.
     */
    public final String digestText(String text) {
        Intrinsics.checkNotNullParameter(text, StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // never runs; keeps the checked catch below valid
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // A fresh digest is fed only the seed on each call, so the same key results every
            // time; these steps are repeated in decryptText and must stay identical.
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(""));
            String seed = buildKeySeed();
            Charset forName = Charset.forName(StringDecoder.decode(""));
            Intrinsics.checkNotNull(forName, StringDecoder.decode(""));
            if (seed == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            } else {
                byte[] bytes = seed.getBytes(forName);
                Intrinsics.checkNotNull(bytes, StringDecoder.decode(""));
                instance.update(bytes);
                // Padding is applied to the text before it is turned into bytes, so the cipher
                // input length is a multiple of 32 whenever the pad characters encode to one byte
                // each.
                String padPkcs = padPkcs(text);
                Charset forName2 = Charset.forName(StringDecoder.decode(""));
                Intrinsics.checkNotNull(forName2, StringDecoder.decode(""));
                if (padPkcs == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                } else {
                    byte[] bytes2 = padPkcs.getBytes(forName2);
                    Intrinsics.checkNotNull(bytes2, StringDecoder.decode(""));
                    // digest() returns the key bytes and resets the digest; its output length
                    // decides the key size the cipher receives.
                    byte[] digest = instance.digest();
                    Intrinsics.checkNotNull(digest, StringDecoder.decode(""));
                    return encrypt(bytes2, digest);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counterpart of encrypt: decodes value with BlockCodec, decrypts it with keyBytes, then drops
     * as many leading bytes as a 16-character random string takes in UTF-8, built the same way as
     * encrypt's IV prefix. Any exception, including a wrong key or bad padding, yields an empty
     * string.
     */
    public final String decrypt(byte[] value, byte[] keyBytes) {
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(keyBytes, StringDecoder.decode(""));
        try {
            Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
            String randomString = randomString(16);
            Charset bytes = Charsets.UTF_8;
            if (randomString == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            byte[] replacement = randomString.getBytes(bytes);
            Intrinsics.checkNotNull(replacement, StringDecoder.decode(""));
            // any IV will do: it only garbles the leading block, which is the prefix dropped below
            IvParameterSpec ivParameterSpec = new IvParameterSpec(replacement);
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, (Key) secretKeySpec, (AlgorithmParameterSpec) ivParameterSpec);
            byte[] removePrefix = removePrefix(randomString.getBytes(Charsets.UTF_8), instance.doFinal(BlockCodec.decode$default(BlockCodec.INSTANCE, value, 0, 0, null, 14, null)));
            return new String(removePrefix, Charsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Derives the key exactly as digestText does, decrypts the input's bytes, then strips padding
     * from the bytes of the resulting string. An empty input, a missing algorithm or a failed
     * decrypt all end in null, because a failed decrypt gives an empty string and unpad returns
     * null for an empty array.
     */
    public final String decryptText(String env) {
        Intrinsics.checkNotNullParameter(env, StringDecoder.decode(""));
        if (TextUtils.isEmpty(env)) {
            return null;
        }
        try {
            // never runs; keeps the checked catch below valid
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(""));
            String seed = buildKeySeed();
            Charset forName = Charset.forName(StringDecoder.decode(""));
            Intrinsics.checkNotNull(forName, StringDecoder.decode(""));
            if (seed == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            } else {
                byte[] bytes = seed.getBytes(forName);
                Intrinsics.checkNotNull(bytes, StringDecoder.decode(""));
                instance.update(bytes);
                CipherHelper helper = INSTANCE;
                Charset forName2 = Charset.forName(StringDecoder.decode(""));
                Intrinsics.checkNotNull(forName2, StringDecoder.decode(""));
                // The input is taken as the BlockCodec text that encrypt produces, converted to
                // bytes with the named charset.
                byte[] bytes2 = env.getBytes(forName2);
                Intrinsics.checkNotNull(bytes2, StringDecoder.decode(""));
                byte[] digest = instance.digest();
                Intrinsics.checkNotNull(digest, StringDecoder.decode(""));
                String decrypt = helper.decrypt(bytes2, digest);
                Charset forName3 = Charset.forName(StringDecoder.decode(""));
                Intrinsics.checkNotNull(forName3, StringDecoder.decode(""));
                if (decrypt == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                } else {
                    byte[] bytes3 = decrypt.getBytes(forName3);
                    Intrinsics.checkNotNull(bytes3, StringDecoder.decode(""));
                    // Padding is removed only here, after decryption, since the decrypted string
                    // still ends with the characters padPkcs appended.
                    byte[] unpad = unpad(bytes3);
                    return  (unpad) != null ? new String(unpad, Charsets.UTF_8) : null;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new array holding first followed by second, leaving both inputs unchanged; encrypt
     * uses it to put the IV in front of the ciphertext.
     */
    public final byte[] concat(byte[] first, byte[] second) {
        Intrinsics.checkNotNullParameter(first, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(second, StringDecoder.decode(""));
        byte[] result = new byte[(first.length + second.length)];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Builds length characters, each drawn uniformly from the fixed character set by SecureRandom;
     * a length of zero or less gives an empty string. Both encrypt and decrypt use the result as
     * the IV.
     */
    public final String randomString(int length) {
        String set = StringDecoder.decode("");
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < length) {
            sb.append(set.charAt(random.nextInt(set.length())));
            i++;
        }
        String result = sb.toString();
        Intrinsics.checkNotNull(result, StringDecoder.decode(""));
        return result;
    }

    /**
     * Appends i copies of the character with code i, where i = 32 - (byteLength % 32), so i ranges
     * from 1 to 32: a 20-byte string gets 12 characters of code 12, and a 64-byte string gets a
     * whole extra 32. unpad reads that final value back to know how much to cut.
     */
    public final String padPkcs(String string) {
        Intrinsics.checkNotNullParameter(string, StringDecoder.decode(""));
        int i = 32;
        try {
            // never runs; keeps the checked catch below valid
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            Charset forName = Charset.forName(StringDecoder.decode(""));
            Intrinsics.checkNotNull(forName, StringDecoder.decode(""));
            byte[] bytes = string.getBytes(forName);
            Intrinsics.checkNotNull(bytes, StringDecoder.decode(""));
            i = 32 - (bytes.length % 32);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        char c = (char) i;
        StringBuilder sb = new StringBuilder(string);
        for (int j = 0; j < i; j++) {
            sb.append(c);
        }
        String result = sb.toString();
        Intrinsics.checkNotNull(result, StringDecoder.decode(""));
        return result;
    }

    /**
     * Encrypts value with keyBytes under a new random 16-character IV and returns BlockCodec's
     * text for the IV bytes followed by the ciphertext; any exception yields an empty string.
     * Because every call picks a fresh IV, encrypting the same input twice gives different output.
     */
    public final String encrypt(byte[] value, byte[] keyBytes) {
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(keyBytes, StringDecoder.decode(""));
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
            Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
            String randomString = randomString(16);
            Key key = (Key) secretKeySpec;

            Charset bytes = Charsets.UTF_8;
            if (randomString == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            byte[] replacement = randomString.getBytes(bytes);
            Intrinsics.checkNotNull(replacement, StringDecoder.decode(""));
            // Mode 1 is Cipher.ENCRYPT_MODE; the IV here and the prefix joined below come from the
            // same random string.
            instance.init(1, key, (AlgorithmParameterSpec) new IvParameterSpec(replacement));
            BlockCodec blockCodec = BlockCodec.INSTANCE;
            byte[] bytes2 = randomString.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNull(bytes2, StringDecoder.decode(""));
            byte[] encrypted = instance.doFinal(value);
            Intrinsics.checkNotNull(encrypted, StringDecoder.decode(""));
            // the IV is sent in front of the ciphertext
            String blockCodec2 = BlockCodec.encode$default(blockCodec, concat(bytes2, encrypted), 0, 0, null, false, 30, null);
            return  blockCodec2;
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Treats the last byte as the pad count and keeps everything before it: 48 bytes ending in 12
     * give the first 36. Null comes back for null or empty input, for a count that would leave
     * nothing, and for a negative byte, which makes the kept length exceed the array; a last byte
     * of 0 keeps the whole array.
     */
    public final byte[] unpad(byte[] value) {
        if (value == null || value.length == 0) {
            return null;
        }
        int padLength = value[value.length - 1];
        int length = value.length - padLength;
        if (length <= 0 || length > value.length) {
            return null;
        }
        byte[] result = new byte[length];
        System.arraycopy(value, 0, result, 0, length);
        return result;
    }
}
