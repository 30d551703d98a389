package app.core;

import android.util.Base64;

/**
 * Base64 for CipherHelper's payloads: the IV and ciphertext travel as text. The $default forms are
 * the ones the callers use, with every optional argument left at its default (the whole range, no
 * options, padded).
 */
public final class BlockCodec {
    public static final BlockCodec INSTANCE = new BlockCodec();

    private BlockCodec() {
    }

    public byte[] decode(byte[] value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }

    public String encode(byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }

    public static byte[] decode$default(BlockCodec codec, byte[] value, int start, int end, Object options, int mask, Object marker) {
        return codec.decode(value);
    }

    public static String encode$default(BlockCodec codec, byte[] value, int start, int end, Object options, boolean noPadding, int mask, Object marker) {
        return codec.encode(value);
    }
}
