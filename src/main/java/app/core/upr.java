package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads protocol-buffer wire format from a byte array: tags, varints, strings and nested messages
 * (a nested message is read within the length its prefix gives).
 */
public final class upr {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] buffer;
    private int position;
    private int limit;
    private int lastTag;

    private upr(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static upr newInstance(byte[] buffer) {
        return new upr(buffer, 0, buffer.length);
    }

    public static upr newInstance(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = input.read(chunk)) != -1) {
            bytes.write(chunk, 0, read);
        }
        return newInstance(bytes.toByteArray());
    }

    /** Reads the next tag, or 0 at the end of the input (or of the current message). */
    public int www() throws IOException {
        if (position >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw new ups("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /** Reads a string field's value. */
    public String wwt() throws IOException {
        byte[] bytes = readRawBytes(readRawVarint32());
        return new String(bytes, UTF_8);
    }

    /** Reads an enum field's wire number. */
    public int wwi() throws IOException {
        return readRawVarint32();
    }

    /** Reads a bool field's value. */
    public boolean wwu() throws IOException {
        return readRawVarint64() != 0;
    }

    /** Reads a nested message within the length its prefix gives. */
    public <T> T www(upp<T> parser, upi extensionRegistry) throws IOException {
        int length = readRawVarint32();
        if (length < 0 || position + length > limit) {
            throw truncated();
        }
        int oldLimit = limit;
        limit = position + length;
        T result = parser.parsePartialFrom(this, extensionRegistry);
        checkLastTagWas(0);
        limit = oldLimit;
        return result;
    }

    public void checkLastTagWas(int value) throws ups {
        if (lastTag != value) {
            throw new ups("Protocol message end-group tag did not match expected tag.");
        }
    }

    public boolean isAtEnd() {
        return position >= limit;
    }

    /**
     * Reads the value of a field of the given tag and returns its raw bytes (tag included), or null
     * for an end-group tag, which ends the message being read.
     */
    byte[] readRawField(int tag) throws IOException {
        int start = position;
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                break;
            case 1:
                readRawBytes(8);
                break;
            case 2:
                readRawBytes(readRawVarint32());
                break;
            case 3:
                int groupTag;
                do {
                    groupTag = www();
                } while (groupTag != 0 && readRawField(groupTag) != null);
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                break;
            case 4:
                return null;
            case 5:
                readRawBytes(4);
                break;
            default:
                throw new ups("Protocol message tag had invalid wire type.");
        }
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        new upk(field).writeUInt32NoTag(tag);
        field.write(buffer, start, position - start);
        return field.toByteArray();
    }

    int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw truncated();
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ups("CodedInputStream encountered a malformed varint.");
    }

    private byte[] readRawBytes(int size) throws IOException {
        if (size < 0 || position + size > limit) {
            throw truncated();
        }
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, position, bytes, 0, size);
        position += size;
        return bytes;
    }

    private static ups truncated() {
        return new ups("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
