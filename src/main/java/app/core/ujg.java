package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;

/**
 * Base of every lite protocol-buffer message: writing and the shared list helper.
 */
public abstract class ujg implements upg {

    public abstract void writeTo(upk output) throws IOException;

    public abstract int getSerializedSize();

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(getSerializedSize());
        try {
            upk output = new upk(bytes);
            writeTo(output);
            output.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Adds every value in iteration order; a null value is refused, as repeated fields hold no nulls.
     */
    protected static <T> void addAll(Iterable<T> values, Collection<? super T> list) {
        if (values == null) {
            throw new NullPointerException();
        }
        for (T value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}
