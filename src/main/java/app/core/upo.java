package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Immutable byte sequence of the lite protocol-buffer runtime.
 */
public final class upo {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final byte[] bytes;

    private upo(byte[] bytes) {
        this.bytes = bytes;
    }

    public static upo copyFrom(byte[] bytes) {
        return new upo(bytes.clone());
    }

    public static upo copyFromUtf8(String text) {
        return new upo(text.getBytes(UTF_8));
    }

    public String toStringUtf8() {
        return new String(bytes, UTF_8);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof upo && Arrays.equals(bytes, ((upo) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
