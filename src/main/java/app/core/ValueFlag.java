/*
 * Pairs a nullable Integer with a boolean flag and gives the pair value equality: two instances
 * are equal when both values are equal, with two nulls counting as equal, and the flags match. A
 * nested factory builds instances, with a masked variant that can force the flag to false.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class ValueFlag {
    public static final ValueFlagFactory FACTORY = new ValueFlagFactory(null);
    private final Integer value;
    private boolean flag;

    public ValueFlag(Integer value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public final Integer getValue() {
        return this.value;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ValueFlag) {
                ValueFlag valueFlag = (ValueFlag) other;
                if (Intrinsics.areEqual(this.value, valueFlag.value)) {
                    if ((this.flag == valueFlag.flag ? 1 : 0) != 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.value;
        // The hash is the value's hash times 31 plus 1 for a true flag; e.g. value 5 with flag
        // true gives 5 * 31 + 1 = 156, and a null value contributes 0.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        boolean z = this.flag;
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.value + StringDecoder.decode("") + this.flag + StringDecoder.decode("");
    }

    public static final class ValueFlagFactory {
        private ValueFlagFactory() {
        }

        /**
         * Public constructor whose argument is ignored; it delegates to the private one.
         */
        public ValueFlagFactory(DefaultConstructorMarker marker) {
            this();
        }

        /** Creates a ValueFlag; when bit 2 of the mask is set the flag defaults to false. */
        public static ValueFlag createDefault(ValueFlagFactory factory, int value, boolean flag, int mask, Object unused) {
            // Only the bit worth 2 is tested: mask 2 or 3 forces false, and mask 0 or 1 keeps
            // flag; the last argument is ignored.
            return factory.create(value, (mask & 2) != 0 ? false : flag);
        }

        public final ValueFlag create(int value, boolean flag) {
            return new ValueFlag(value, flag);
        }
    }
}
