package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the generated lite protocol-buffer messages (com.fenreto.push.PushSchemas): each message
 * answers the steps of dynamicMethod (new instance, merge from a stream, visit, make immutable, ...)
 * and this class builds parsing, merging and building on top of them.
 */
public abstract class upa<MessageType extends upa<MessageType, BuilderType>,
        BuilderType extends upa.www<MessageType, BuilderType>> extends ujg {

    protected UnknownFields unknownFields = UnknownFields.DEFAULT;
    protected int memoizedSerializedSize = -1;

    /**
     * The steps a generated message implements in dynamicMethod.
     */
    public enum wwe {
        IS_INITIALIZED,
        VISIT,
        MERGE_FROM_STREAM,
        MAKE_IMMUTABLE,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    protected abstract Object dynamicMethod(wwe method, Object arg0, Object arg1);

    protected Object dynamicMethod(wwe method, Object arg0) {
        return dynamicMethod(method, arg0, null);
    }

    protected Object dynamicMethod(wwe method) {
        return dynamicMethod(method, null, null);
    }

    @SuppressWarnings("unchecked")
    public final upp<MessageType> getParserForType() {
        return (upp<MessageType>) dynamicMethod(wwe.GET_PARSER);
    }

    @SuppressWarnings("unchecked")
    public final MessageType getDefaultInstanceForType() {
        return (MessageType) dynamicMethod(wwe.GET_DEFAULT_INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public final BuilderType newBuilderForType() {
        return (BuilderType) dynamicMethod(wwe.NEW_BUILDER);
    }

    @SuppressWarnings("unchecked")
    public final BuilderType toBuilder() {
        BuilderType builder = newBuilderForType();
        builder.mergeFrom((MessageType) this);
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        return dynamicMethod(wwe.IS_INITIALIZED, Boolean.TRUE) != null;
    }

    protected void makeImmutable() {
        dynamicMethod(wwe.MAKE_IMMUTABLE);
        unknownFields.makeImmutable();
    }

    void visit(wwa visitor, MessageType other) {
        dynamicMethod(wwe.VISIT, visitor, other);
        unknownFields = visitor.visitUnknownFields(unknownFields, other.unknownFields);
    }

    /**
     * Keeps a field this message does not know; false for an end-group tag, which ends the message.
     */
    protected boolean parseUnknownField(int tag, upr input) throws IOException {
        byte[] field = input.readRawField(tag);
        if (field == null) {
            return false;
        }
        ensureUnknownFieldsMutable();
        unknownFields.fields.add(field);
        return true;
    }

    /**
     * Keeps an enum number that the enum does not know as an unknown varint field.
     */
    protected void mergeVarintField(int fieldNumber, int value) {
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        try {
            upk output = new upk(field);
            output.writeTag(fieldNumber, upk.WIRETYPE_VARINT);
            output.writeInt32NoTag(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ensureUnknownFieldsMutable();
        unknownFields.fields.add(field.toByteArray());
    }

    private void ensureUnknownFieldsMutable() {
        if (!unknownFields.mutable) {
            unknownFields = UnknownFields.copyOf(unknownFields, UnknownFields.DEFAULT);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <E> upb.wwi<E> emptyProtobufList() {
        return (upb.wwi<E>) upb.ProtobufArrayList.EMPTY;
    }

    protected static <E> upb.wwi<E> mutableCopy(upb.wwi<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    @SuppressWarnings("unchecked")
    static <T extends upa<T, ?>> T parsePartialFrom(T defaultInstance, upr input, upi extensionRegistry) throws ups {
        T result = (T) defaultInstance.dynamicMethod(wwe.NEW_MUTABLE_INSTANCE);
        try {
            result.dynamicMethod(wwe.MERGE_FROM_STREAM, input, extensionRegistry);
            result.makeImmutable();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof ups) {
                throw (ups) e.getCause();
            }
            throw e;
        }
        return result;
    }

    private static <T extends upa<T, ?>> T checkMessageInitialized(T message) throws ups {
        if (message != null && !message.isInitialized()) {
            throw new ups("Message was missing required fields.").setUnfinishedMessage(message);
        }
        return message;
    }

    private static <T extends upa<T, ?>> T parseWhole(T defaultInstance, upr input, upi extensionRegistry) throws ups {
        T message = parsePartialFrom(defaultInstance, input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (ups e) {
            throw e.setUnfinishedMessage(message);
        }
        return checkMessageInitialized(message);
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, upo data) throws ups {
        return parseFrom(defaultInstance, data, upi.getEmptyRegistry());
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, upo data, upi extensionRegistry) throws ups {
        return parseWhole(defaultInstance, upr.newInstance(data.toByteArray()), extensionRegistry);
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, byte[] data) throws ups {
        return parseFrom(defaultInstance, data, upi.getEmptyRegistry());
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, byte[] data, upi extensionRegistry) throws ups {
        return parseWhole(defaultInstance, upr.newInstance(data), extensionRegistry);
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, InputStream input) throws IOException {
        return parseFrom(defaultInstance, input, upi.getEmptyRegistry());
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, InputStream input, upi extensionRegistry) throws IOException {
        return parseWhole(defaultInstance, upr.newInstance(input), extensionRegistry);
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, upr input) throws IOException {
        return parseFrom(defaultInstance, input, upi.getEmptyRegistry());
    }

    protected static <T extends upa<T, ?>> T parseFrom(T defaultInstance, upr input, upi extensionRegistry) throws IOException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, input, extensionRegistry));
    }

    protected static <T extends upa<T, ?>> T parseDelimitedFrom(T defaultInstance, InputStream input) throws IOException {
        return parseDelimitedFrom(defaultInstance, input, upi.getEmptyRegistry());
    }

    /**
     * Reads one message preceded by its varint length; null when the stream is already at its end.
     */
    protected static <T extends upa<T, ?>> T parseDelimitedFrom(T defaultInstance, InputStream input, upi extensionRegistry) throws IOException {
        int firstByte = input.read();
        if (firstByte == -1) {
            return null;
        }
        int size = firstByte & 0x7F;
        for (int shift = 7; (firstByte & 0x80) != 0; shift += 7) {
            firstByte = input.read();
            if (firstByte == -1 || shift >= 35) {
                throw new ups("CodedInputStream encountered a malformed varint.");
            }
            size |= (firstByte & 0x7F) << shift;
        }
        byte[] data = new byte[size];
        int read = 0;
        while (read < size) {
            int count = input.read(data, read, size - read);
            if (count == -1) {
                throw new ups("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            read += count;
        }
        return parseFrom(defaultInstance, data, extensionRegistry);
    }

    /**
     * Parser of a generated message type, making new messages from its default instance.
     */
    public static class wwo<T extends upa<T, ?>> implements upp<T> {
        private final T defaultInstance;

        public wwo(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T parsePartialFrom(upr input, upi extensionRegistry) throws ups {
            return upa.parsePartialFrom(defaultInstance, input, extensionRegistry);
        }
    }

    /**
     * Fields read from the wire that the message does not know, kept as raw bytes so that writing
     * the message again keeps them.
     */
    public static final class UnknownFields {
        static final UnknownFields DEFAULT = new UnknownFields(false);

        final List<byte[]> fields = new ArrayList<>();
        boolean mutable;

        private UnknownFields(boolean mutable) {
            this.mutable = mutable;
        }

        static UnknownFields copyOf(UnknownFields first, UnknownFields second) {
            UnknownFields copy = new UnknownFields(true);
            copy.fields.addAll(first.fields);
            copy.fields.addAll(second.fields);
            return copy;
        }

        void makeImmutable() {
            mutable = false;
        }

        /** Writes the kept fields. */
        public void www(upk output) throws IOException {
            for (byte[] field : fields) {
                output.writeRawBytes(field);
            }
        }

        /** Size of the kept fields. */
        public int wwu() {
            int size = 0;
            for (byte[] field : fields) {
                size += field.length;
            }
            return size;
        }
    }

    /**
     * Visits the fields of two messages of one type; merging is the one visit the push schemas use.
     */
    public interface wwa {
        boolean www(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

        int www(boolean minePresent, int mine, boolean otherPresent, int other);

        String www(boolean minePresent, String mine, boolean otherPresent, String other);

        <T extends ujg> T www(T mine, T other);

        <T> upb.wwi<T> www(upb.wwi<T> mine, upb.wwi<T> other);

        UnknownFields visitUnknownFields(UnknownFields mine, UnknownFields other);
    }

    /**
     * Merges other into mine: set fields of other win, nested messages merge, lists append.
     */
    public static final class wwh implements wwa {
        public static final wwh www = new wwh();

        private wwh() {
        }

        @Override
        public boolean www(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
            return otherPresent ? other : mine;
        }

        @Override
        public int www(boolean minePresent, int mine, boolean otherPresent, int other) {
            return otherPresent ? other : mine;
        }

        @Override
        public String www(boolean minePresent, String mine, boolean otherPresent, String other) {
            return otherPresent ? other : mine;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T extends ujg> T www(T mine, T other) {
            if (mine != null && other != null) {
                return (T) ((upa) mine).toBuilder().mergeFrom((upa) other).buildPartial();
            }
            return mine != null ? mine : other;
        }

        @Override
        public <T> upb.wwi<T> www(upb.wwi<T> mine, upb.wwi<T> other) {
            int size = mine.size();
            int otherSize = other.size();
            if (size > 0 && otherSize > 0) {
                if (!mine.www()) {
                    mine = mine.mutableCopyWithCapacity(size + otherSize);
                }
                mine.addAll(other);
            }
            return size > 0 ? mine : other;
        }

        @Override
        public UnknownFields visitUnknownFields(UnknownFields mine, UnknownFields other) {
            return other == UnknownFields.DEFAULT ? mine : UnknownFields.copyOf(mine, other);
        }
    }

    /**
     * Builder of a generated message: writes go to a private copy until build.
     */
    public abstract static class www<MessageType extends upa<MessageType, BuilderType>,
            BuilderType extends www<MessageType, BuilderType>> implements upg {
        private final MessageType defaultInstance;
        protected MessageType instance;
        protected boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected www(MessageType defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (MessageType) defaultInstance.dynamicMethod(wwe.NEW_MUTABLE_INSTANCE);
            this.isBuilt = false;
        }

        @SuppressWarnings("unchecked")
        protected void copyOnWrite() {
            if (isBuilt) {
                MessageType newInstance = (MessageType) instance.dynamicMethod(wwe.NEW_MUTABLE_INSTANCE);
                newInstance.visit(wwh.www, instance);
                instance = newInstance;
                isBuilt = false;
            }
        }

        @Override
        public final boolean isInitialized() {
            return instance.dynamicMethod(wwe.IS_INITIALIZED, Boolean.FALSE) != null;
        }

        public MessageType getDefaultInstanceForType() {
            return defaultInstance;
        }

        public MessageType buildPartial() {
            if (isBuilt) {
                return instance;
            }
            instance.makeImmutable();
            isBuilt = true;
            return instance;
        }

        public final MessageType build() {
            MessageType result = buildPartial();
            if (!result.isInitialized()) {
                throw new IllegalStateException("Message was missing required fields.");
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        public BuilderType mergeFrom(MessageType message) {
            copyOnWrite();
            instance.visit(wwh.www, message);
            return (BuilderType) this;
        }
    }
}
