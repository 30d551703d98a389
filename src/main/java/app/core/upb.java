package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shared types of the lite protocol-buffer runtime: enum values, their lookup, repeated fields.
 */
public final class upb {
    private upb() {
    }

    /**
     * An enum value with its wire number.
     */
    public interface wwr {
        int getNumber();
    }

    /**
     * Finds the enum value of a wire number, or null for a number it does not know.
     */
    public interface wwk<T extends wwr> {
        T findValueByNumber(int number);
    }

    /**
     * A repeated field: writable until made immutable; www() tells whether it may still be written.
     */
    public interface wwi<E> extends java.util.List<E> {
        boolean www();

        void wwo();

        wwi<E> mutableCopyWithCapacity(int capacity);
    }

    static final class ProtobufArrayList<E> extends ArrayList<E> implements wwi<E> {
        static final ProtobufArrayList<Object> EMPTY = new ProtobufArrayList<Object>(0);

        static {
            EMPTY.wwo();
        }

        private boolean modifiable = true;

        ProtobufArrayList(int capacity) {
            super(capacity);
        }

        ProtobufArrayList(Collection<E> values) {
            super(values);
        }

        @Override
        public boolean www() {
            return modifiable;
        }

        @Override
        public void wwo() {
            modifiable = false;
        }

        @Override
        public wwi<E> mutableCopyWithCapacity(int capacity) {
            ProtobufArrayList<E> copy = new ProtobufArrayList<E>(Math.max(capacity, size()));
            copy.addAll(this);
            return copy;
        }

        private void ensureIsMutable() {
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
        }

        @Override
        public boolean add(E element) {
            ensureIsMutable();
            return super.add(element);
        }

        @Override
        public void add(int index, E element) {
            ensureIsMutable();
            super.add(index, element);
        }

        @Override
        public boolean addAll(Collection<? extends E> values) {
            ensureIsMutable();
            return super.addAll(values);
        }

        @Override
        public E set(int index, E element) {
            ensureIsMutable();
            return super.set(index, element);
        }

        @Override
        public E remove(int index) {
            ensureIsMutable();
            return super.remove(index);
        }

        @Override
        public boolean remove(Object element) {
            ensureIsMutable();
            return super.remove(element);
        }

        @Override
        public void clear() {
            ensureIsMutable();
            super.clear();
        }
    }
}
