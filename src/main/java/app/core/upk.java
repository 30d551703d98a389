package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes protocol-buffer wire format (varints, tags, strings, nested messages) to a stream, and
 * computes the sizes the messages need for it.
 */
public final class upk {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    static final int WIRETYPE_VARINT = 0;
    static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final OutputStream out;

    public upk(OutputStream out) {
        this.out = out;
    }

    public void flush() throws IOException {
        out.flush();
    }

    /** Writes a string field. */
    public void www(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.getBytes(UTF_8);
        writeUInt32NoTag(bytes.length);
        writeRawBytes(bytes);
    }

    /** Writes a nested message field. */
    public void www(int fieldNumber, ujg value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeUInt32NoTag(value.getSerializedSize());
        value.writeTo(this);
    }

    /** Writes a bool field. */
    public void www(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        out.write(value ? 1 : 0);
    }

    /** Writes an enum field by its wire number. */
    public void wwk(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    void writeTag(int fieldNumber, int wireType) throws IOException {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    void writeUInt32NoTag(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    void writeUInt64NoTag(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    void writeRawBytes(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    /** Size of a string field. */
    public static int wwo(int fieldNumber, String value) {
        return computeTagSize(fieldNumber) + www(value);
    }

    /** Size of a nested message field. */
    public static int wwo(int fieldNumber, ujg value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(size) + size;
    }

    /** Size of a bool field. */
    public static int wwo(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    /** Size of an enum field. */
    public static int wwt(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    /** Size of a string without its tag: length prefix and UTF-8 bytes. */
    public static int www(String value) {
        int length = value.getBytes(UTF_8).length;
        return computeUInt32SizeNoTag(length) + length;
    }

    static int computeTagSize(int fieldNumber) {
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
    }

    static int computeUInt32SizeNoTag(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
